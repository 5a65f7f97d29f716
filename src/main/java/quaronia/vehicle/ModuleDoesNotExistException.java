package quaronia.vehicle;

import quaronia.vehicle.module.ModuleNode;

/**
 * Operation applied to a ModuleNode that is not a member
 * of the Schematic.
 */
public class ModuleDoesNotExistException extends Exception
{
	public ModuleDoesNotExistException( ModuleNode mnode )
	{
		super();
	}
}
