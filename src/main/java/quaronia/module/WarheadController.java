package quaronia.module;

/**
 * A controller to a warhead.
 */
public interface WarheadController extends ModuleController, Activatable
{
	public void arm();
	public void detonate();
}
