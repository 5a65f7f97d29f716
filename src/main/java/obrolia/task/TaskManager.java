package obrolia.task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A manager for scheduling and executing tasks.
 */
public class TaskManager implements Runnable, ITaskMonitor {
    public static final int TASK_MANAGER_PRIORITY = 8;

    private ThreadPool pool;
    private Map tasksByKey;
    private SortedSet queue;
    private Thread thread;

    public TaskManager() {
        this.queue = new TreeSet(new TaskManager$PriorityComparator(this));
        this.pool = new ThreadPool();
        this.tasksByKey = Collections
                .synchronizedMap(new HashMap(1000));
        this.thread = new Thread(this);
        this.thread.setPriority(TASK_MANAGER_PRIORITY);
        this.thread.start();
    }

    /**
     * @return The number of available threads in the ThreadPool being used by
     *         this manager.
     */
    public int getThreadPoolSize() {
        return this.pool.getAvailableSize();
    }

    /**
     * Inserts the task into the priority queue and notifies the manager thread.
     * 
     * @param t The task to be inserted.
     */
    public synchronized void addTask(final Task t) {
        if (this.tasksByKey.containsKey(t.getTaskKey())) {
            // we reject this task, it is already scheduled (natural or client
            // defined equivalence currently reflected by the keys of the task)
            return;
        }
        this.tasksByKey.put(t.getTaskKey(), t);
        this.queue.add(t);
        notifyAll();
    }

    /**
     * @return The size of the internal task queue.
     */
    public synchronized int getTaskQueueSize() {
        return this.queue.size();
    }

    /**
     * Callback used to fire an event to the Manager when a Task thread has
     * completed. The event is compared to tasks contained in the manager for
     * removal (if they are there).
     * 
     * @param t The task that has been completed.
     */
    public void fireCompleteEvent(final Task t) {
        this.tasksByKey.remove(t.getTaskKey()); // remove from our set
    }

    /**
     * Join the thread pool.
     */
    public void join() {
        try {
            this.pool.join();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thread method called when attached thread is started. Will continually
     * run while the class exists.
     */
    public void run() {
        while (true) {
            try {
                final Task task;
                synchronized (this) {
                    // wait until a task has been queued
                    while (this.queue.size() == 0) {
                        wait();
                    }
                    // the comparator never reports two tasks of equal priority
                    // as equal, so the head is removed through the iterator
                    final Iterator it = this.queue.iterator();
                    task = (Task) it.next();
                    it.remove();
                } // synchronized
                // wait for a worker outside the monitor, so addTask is not held up
                this.pool.waitForAvailable();
                this.pool.execute(task);
            }
            catch (final InterruptedException e) {
                e.printStackTrace();
            }
        } // while
    }
}
