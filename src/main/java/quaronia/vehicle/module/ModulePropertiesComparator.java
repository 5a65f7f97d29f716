package quaronia.vehicle.module;

import java.util.Comparator;

/**
 * A module comparator for comparing <code>ModuleProperties</code>s.
 */
public class ModulePropertiesComparator implements Comparator
{
	/**
	 * Compares two <code>ModuleProperties</code>.  The ordering is
	 * done by priority, then name, then id, each in descending order:
	 * the method returns -1 if the first has the higher priority,
	 * the later name or the higher id, and 1 in the reverse case.
	 */
	public int compare(Object obj1, Object obj2)
	{
		ModuleProperties prop1 = (ModuleProperties)obj1;
		ModuleProperties prop2 = (ModuleProperties)obj2;

		if (prop1 == prop2)
		{
			return 0;
		}
		
		if (prop1.getPriority() < prop2.getPriority())
		{
			return 1;
		}
		else if (prop1.getPriority() > prop2.getPriority())
		{
			return -1;
		}
		
		int nameDifference = prop1.getName().compareTo(prop2.getName());
		if (nameDifference != 0)
		{
			return -nameDifference;
		}
		
		if (prop1.getID() < prop2.getID())
		{
			return 1;
		}
		else if (prop1.getID() > prop2.getID())
		{
			return -1;
		}
		
		return 0;
	}
}
