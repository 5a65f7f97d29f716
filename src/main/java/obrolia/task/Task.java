package obrolia.task;

/**
 * A task that runs until completed.
 */
public abstract class Task {
    private int priority;
    private TaskKey taskKey;
    private ITaskMonitor monitor;
    private boolean complete = false;
    
    public Task() {
        setPriority(Thread.NORM_PRIORITY);
        setTaskKey(new UniqueTaskKey()); // unique key is default
    }
    
    public void addMonitor(final ITaskMonitor m) {
        this.monitor = m;
    }
    
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public int getPriority() {
        return this.priority;
    }
    
    public void setThread(final TaskThread thread) {
        // default does nothing
    }
    
    /**
     * Set the task key for this task. Note that the provided key object must
     * explicitly override equals and hashCode.
     */
    public void setTaskKey(final TaskKey t) {
        this.taskKey = t;
    }
    
    /**
     * @return The task's unique key or null if not set
     */
    public TaskKey getTaskKey() {
        return this.taskKey;
    }
    
    public boolean isComplete() {
        return this.complete;
    }
    
    public final void executeTask() throws InterruptedException {
        try {
            execute();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if(this.monitor != null) {
            this.monitor.fireCompleteEvent(this);
        }
        this.complete = true;
    }
    
    public abstract void execute() throws Exception;
}
