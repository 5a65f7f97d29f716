/*
 * Radio archetype whose getDefaultDriver returns a new DefaultRadioDriver on each call.
 */
package quaronia.vehicle.module;

import quaronia.module.DefaultRadioDriver;
import quaronia.plugin.Driver;

public class RadioArchetype extends ModFixArchetype {
	
	public Driver getDefaultDriver() {
		return new DefaultRadioDriver();
	}
}
