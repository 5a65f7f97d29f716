/*
 * Adds and removes EnvironmentUpdatable objects registered with a special updater.
 */
package quaronia.environment;

public interface SpecialUpdater {
    public abstract void addSpecialUpdater(EnvironmentUpdatable updatable);
    public abstract void removeSpecialUpdater(EnvironmentUpdatable updatable);
}
