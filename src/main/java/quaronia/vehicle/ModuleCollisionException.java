package quaronia.vehicle;

import quaronia.vehicle.module.ModuleNode;
import quaronia.vehicle.module.XYEdge;

/**
 * Exception occuring when two ModuleNodes occupy the same physical
 * space.
 */
public class ModuleCollisionException extends Exception
{
	public ModuleCollisionException( Schematic schematic, ModuleNode mnode, XYEdge edge )
	{
		super();
	}
}
