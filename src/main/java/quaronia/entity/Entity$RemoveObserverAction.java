/*
 * Queued action that removes its observer from the entity's observer set when Entity drains its
 * pending queue.
 */
package quaronia.entity;

public class Entity$RemoveObserverAction extends Entity$ObserverAction
{
	private final Entity entity;

	public Entity$RemoveObserverAction(Entity en, BodyObserver body)
	{
		super(en);
		entity = en;
		observer = body;
	}

	public void execute()
	{
		Entity.removeObserverFrom(entity, observer);
	}
}
