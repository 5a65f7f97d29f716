/*
 * Callback that performs one update against an EnvironmentContext and may throw any Exception.
 */
package quaronia.environment;

public interface EnvironmentUpdatable {
    public void doUpdate(EnvironmentContext ctx) throws Exception;
}
