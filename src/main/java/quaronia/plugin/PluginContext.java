/*
 * Gives a plugin a narrow view of its Computer. Every method forwards straight to the computer
 * passed at construction, so plugins reach drivers, properties, scuttle, destroyBat, name,
 * position, velocity and remote fetching without a reference to the computer itself.
 */
package quaronia.plugin;

import quaronia.computer.Computer;
import quaronia.vehicle.VehicleProperty;

import java.net.InetAddress;

import obrolia.coords.IPosition;

public class PluginContext {
	private Computer computer;

	public PluginContext(Computer computer) {
		this.computer = computer;
	}

	public Driver getDriver(DriverKey driverKey) {
		return computer.getDriver(driverKey);
	}

	public void setProperty(VehicleProperty vehicleProperty) {
		computer.setProperty(vehicleProperty);
	}

	public void scuttle() {
		computer.scuttle();
	}

	public void destroyBat() {
		computer.destroyBat();
	}

	public String getVehicleName() {
		return computer.getVehicleName();
	}

	public IPosition getPosition() {
		return computer.getPosition();
	}

	public IPosition getVelocity() {
		return computer.getVelocity();
	}

	public void doUpload(InetAddress address, int port, String path) throws Exception {
		// Gets a new fetcher for the address and port on each call and fetches path with it; any
		// failure propagates to the caller.
		this.computer.getRemoteResourceFetcher(address, port).fetch(path);
	}
}
