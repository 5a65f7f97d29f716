/*
 * Archetype for cameras whose getDefaultDriver returns a new DefaultSensorDriver on every call.
 */
package quaronia.vehicle.module.sensor;

import quaronia.module.DefaultSensorDriver;
import quaronia.plugin.Driver;
import quaronia.vehicle.module.ModFixArchetype;

public class CameraArchetype extends ModFixArchetype {

public CameraArchetype() { super(); }

public Driver getDefaultDriver() {
	return new DefaultSensorDriver();
}

}
