package quaronia.entity;

import quaronia.vehicle.Schematic;
import quaronia.vehicle.module.ModuleNode;
import java.util.Iterator;

/**
 * The modules of an island that broke off a MultiPartEntity, drifting on as
 * an entity of their own.
 */
public class Debris extends MultiPartEntity
{
	public Debris(Schematic s)
	{
		super(s);
		for (Iterator i = s.getModuleNodes().iterator(); i.hasNext();)
		{
			addModule(((ModuleNode)i.next()).getModule());
		}
		firePartArrangementChange();
	}
}
