/*
 * Orders Modules by ascending priority, so a module with priority 3 sorts before one with 5; equal
 * priorities compare as 0, and a non-Module argument fails the cast.
 */
package quaronia.vehicle.module;

import java.util.Comparator;

public class ModulePriorityComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		Module m1 = (Module)o1;
		Module m2 = (Module)o2;
		
		if (m1.getPriority() < m2.getPriority())
		{
			return -1;
		}
		else if (m1.getPriority() > m2.getPriority())
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
}
