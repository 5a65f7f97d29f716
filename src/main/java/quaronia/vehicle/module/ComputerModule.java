/*
 * Module subtype that adds no state or behaviour and only gives computer modules their own class.
 */
package quaronia.vehicle.module;

public class ComputerModule extends Module
{

	public ComputerModule()
	{
	}
}
