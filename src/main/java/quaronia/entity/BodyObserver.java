package quaronia.entity;

/**
 * Observes the changes of an Entity's body.
 */
public interface BodyObserver
{
	public void receiveBodyChangeEvent(BodyChangeEvent event);

	public void fireDestructionEvent();

	public void fireVelocityChangeEvent();

	public void fireGraphicRendererChanged();
}
