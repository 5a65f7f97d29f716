/*
 * A queued observer change that Entity applies by calling execute during a drain.
 */
package quaronia.entity;

public abstract class Entity$ObserverAction {
    public BodyObserver observer;
    private final Entity entity;

    public Entity$ObserverAction(Entity en) {
        entity = en;
    }

    public abstract void execute();
}
