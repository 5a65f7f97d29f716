package obrolia.task;

/**
 * An object used to uniquely identify a task. Any client defining a subclass
 * must explicitly override equals and hashCode according to the semantics of
 * the TaskManager which schedules the task.
 */
public abstract class TaskKey {
    /**
     * A shared UniqueTaskKey instance.
     */
    public static final TaskKey UNIQUE_TASK_KEY = new UniqueTaskKey();
    
    public boolean equals(Object o) {
        return this.getClass().equals(o.getClass());
    }
}
