package quaronia.entity;

public class Entity$RemoveObserverAction extends Entity$ObserverAction
{
	private final Entity entity3;

	public Entity$RemoveObserverAction(Entity en, BodyObserver body)
	{
		super(en);
		entity3 = en;
		observer = body;
	}

	public void execute()
	{
		Entity.removeObserverFrom(entity3, observer);
	}
}
