package obrolia.task;

/**
 * A unique task key to be used only when you want every task submitted to the
 * TaskManager to be scheduled.
 */
public class UniqueTaskKey extends TaskKey {
    public boolean equals(Object o) {
    	return this == o;
    }
}
