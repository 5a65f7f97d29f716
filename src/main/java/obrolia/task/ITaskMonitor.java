/*
 * Callback that Task.executeTask invokes after execute returns or throws.
 */
package obrolia.task;

public interface ITaskMonitor {
    public void fireCompleteEvent(final Task task);
}
