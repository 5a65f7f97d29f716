package quaronia.module;

/**
 * Something that propels the vehicle in one direction depending on its
 * orientation; 
 */
public interface PropulsionController extends ModuleController, Activatable
{
	public double getMaxTorque();
}
