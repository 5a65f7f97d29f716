/*
 * Holds idle TaskThreads, all created and started by the constructor. execute takes the first idle
 * thread and hands it a task. Each worker re-adds itself through returnThread, which wakes callers
 * blocked in waitForAvailable or join.
 */
package obrolia.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A basic pool of TaskThreads.
 */
public class ThreadPool {
    public final static int DEFAULT_POOL_SIZE = 10;
    private int size;
    private List threads;

    public ThreadPool() {
        this(DEFAULT_POOL_SIZE);
    }

    public ThreadPool(int size) {
        this.size = size;
        // The list is synchronized because workers append to it in returnThread before taking the
        // pool's lock.
        this.threads = Collections.synchronizedList(new ArrayList(size));
        for (int i = 0; i < size; ++i) {
            this.threads.add(newThread());
        }
    }

    public synchronized void execute(Task task) {
        // Blocks until a worker is idle. Waiting while holding the pool lock works because wait
        // releases it.
        waitForAvailable();
        final TaskThread thread = (TaskThread) this.threads.get(0);
        this.threads.remove(0);
        thread.assignTask(task);
    }

    private TaskThread newThread() {
        return new TaskThread(this);
    }

    public synchronized boolean hasAvailable() {
        return this.threads.size() > 0;
    }

    public int getAvailableSize() {
        return this.threads.size();
    }

    public synchronized void waitForAvailable() {
        // This is a loop rather than a single wait, so a wakeup that finds no idle thread waits
        // again. Interrupts are logged and then ignored.
        while (this.threads.size() == 0) {
            try {
                wait();
            } catch (final InterruptedException e) {
                System.err.println(getClass().getName() + decode(""));
                e.printStackTrace();
            }
        }
    }

    public synchronized void join() throws Exception {
        // Returns only once every worker is idle again; with size 10, all 10 threads must be back
        // in the list.
        while (this.threads.size() != this.size) {
            wait();
        }
    }

    protected void returnThread(final TaskThread thread) {
        this.threads.add(thread);
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Decodes a string masked with a repeating five-value XOR key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Empty input returns at once, since the do-while body would otherwise index an empty
        // array.
        if (chars.length == 0) return "";
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars);
    }
}
