/*
 * An eagerly created singleton that turns schematics into vehicles through one shared
 * VehicleBuilder. Calls are synchronized so that builder is used by one thread at a time.
 */
package quaronia.environment;

import quaronia.entity.Vehicle;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.VehicleBuilder;

public class CreationManager {

	private static CreationManager instance = new CreationManager();
	private long counter;
	private VehicleBuilder vehicleBuilder;

	public static CreationManager getCreationManager() {
		return instance;
	}

	private CreationManager() {
		counter = 0L;
		vehicleBuilder = new VehicleBuilder();
	}

	public synchronized Vehicle createVehicle(Schematic s) throws Exception {
		return vehicleBuilder.create(s);
	}

}
