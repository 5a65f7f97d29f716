package quaronia.entity;

public class Entity$AddObserverAction extends Entity$ObserverAction
{
	private final Entity entity2;

	public Entity$AddObserverAction(Entity en, BodyObserver body) {
		super(en);
		entity2 = en;
		this.observer = body;
	}

	public void execute() {
		Entity.addObserverTo(entity2, this.observer);
	}
}
