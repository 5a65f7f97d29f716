package obrolia.task;

import java.util.Comparator;

/**
 * Compares Task objects; higher priorities cause tasks to go to the front of
 * the queue.
 */
public class TaskManager$PriorityComparator implements Comparator {
    private final TaskManager manager;
    
    public TaskManager$PriorityComparator(final TaskManager mgr) {
        this.manager = mgr;
    }
    
    public int compare(final Object task1, final Object task2) {
        if (task1.equals(task2)) {
            return 0; // the same
        }
        final Task t1 = (Task) task1;
        final Task t2 = (Task) task2;
        if(t1.getPriority() == t2.getPriority()) {
            return 1;
        }
        else if (t1.getPriority() >= t2.getPriority()) {
            return -1;
        }
        else {
            return 1;
        }
    }
    
    public boolean equals(final Object comparator) {
        return comparator == this;
    }
}
