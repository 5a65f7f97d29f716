/*
 * Queued action that adds its observer to the entity's observer set when Entity drains its pending
 * queue.
 */
package quaronia.entity;

public class Entity$AddObserverAction extends Entity$ObserverAction
{
	private final Entity entity;

	public Entity$AddObserverAction(Entity en, BodyObserver body) {
		super(en);
		entity = en;
		this.observer = body;
	}

	public void execute() {
		Entity.addObserverTo(entity, this.observer);
	}
}
