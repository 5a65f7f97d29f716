package obrolia.thread;

public class RoundRobinThread extends Thread {
	public final static int DEFAULT_RUNTIME = 5;
	private Runnable target;
    private boolean started = false;

    public RoundRobinThread(ThreadGroup threadGroup, Runnable target) {
        super(threadGroup, target);
        this.target = target;
    }

    /**
     * Gets the requested <code>RoundRobinThread</code> runtime. 
	 * In the strict sense, an algorithim is not guaranteed to run for this
	 * specific allocated time. (ie: unexpected indefinite loops can always
	 * occur)
     * @return The requested runtime of this thread.
     */
    public int getRuntime() {
        return DEFAULT_RUNTIME;
    }

    public synchronized boolean hasStarted() {
        return this.started;
    }

    public synchronized void start() {
        this.started = true;
        super.start();
    }

    public void notifyRun() {
    	try {
	    	synchronized (target) {
	    		target.notifyAll();
	    	}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
}
