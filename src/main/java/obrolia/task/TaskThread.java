/*
 * Worker thread that starts itself when constructed and sleeps until assignTask hands it a task.
 * It runs the task while holding its own lock, then clears the task and adds itself back to the
 * owning pool's idle list.
 */
package obrolia.task;

/**
 * A worker thread of a ThreadPool.
 */
public class TaskThread extends Thread {
    private Task task;
    private boolean active;
    private ThreadPool pool;

    public TaskThread(ThreadPool pool) {
        this.pool = pool;
        this.active = true;
        start();
    }

    public synchronized void assignTask(Task task) {
        this.task = task;
        // The worker takes on the task's priority, which Task sets to Thread.NORM_PRIORITY unless
        // changed.
        this.setPriority(task.getPriority());
        task.setThread(this);
        notifyAll();
    }

    public void run() {
        while (this.active) {
            try {
                synchronized (this) {
                    while (task == null) {
                        wait();
                    }
                    task.executeTask();
                } // synchronized
            } catch (final InterruptedException ex) {
                ex.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                this.task.setThread(null);
                this.task = null;
                this.pool.returnThread(this);
            }
        } // while
    }
}
