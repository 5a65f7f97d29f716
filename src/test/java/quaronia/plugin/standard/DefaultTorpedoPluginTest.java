package quaronia.plugin.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import quaronia.blip.ServerBlip;
import quaronia.blip.ServerBlipZone;
import quaronia.entity.Vehicle;
import quaronia.module.sensor.BlipShell;
import quaronia.plugin.Driver;
import quaronia.plugin.DriverKey;
import quaronia.plugin.PluginContext;
import quaronia.plugin.PropulsionDriver;
import quaronia.plugin.SensorDriver;

/**
 * The torpedo's plugin runs its states: lock on the blip nearest its heading, wait, then turn
 * to face it and thrust. (The drivers' keys are hidden and equal, so each is handed out by
 * the key object the plugin asks with.)
 */
public class DefaultTorpedoPluginTest {

	private double azimuth = 0;
	private double spin = 0;

	private static Vehicle at(double x, double y) {
		Vehicle v = new Vehicle();
		v.setStartPosition(new Position(new CoordsDouble(x, y), 0));
		return v;
	}

	@Test
	public void locksOnTheBlipNearestItsHeadingThenTurnsToItAndThrusts() throws Exception {
		ServerBlipZone zone = new ServerBlipZone();
		final BlipShell shell = new BlipShell(at(0, 0), zone);
		zone.addBlip(new ServerBlip(at(-100, -100), 1));
		zone.addBlip(new ServerBlip(at(100, 100), 2));
		final RecordingPropulsion propulsion = new RecordingPropulsion();
		final SensorDriver sensor = new SensorDriver() {
			public BlipShell getPrimaryBlipShell() { return shell; }
		};
		DefaultTorpedoPlugin plugin = new DefaultTorpedoPlugin();
		plugin.setContext(new PluginContext(null) {
			public Driver getDriver(DriverKey key) {
				return key == SensorDriver.DRIVER_KEY ? (Driver) sensor : key == PropulsionDriver.DRIVER_KEY ? propulsion : null;
			}
			public IPosition getPosition() { return new Position(new CoordsDouble(0, 0), azimuth); }
			public IPosition getVelocity() { return new Position(new CoordsDouble(), spin); }
		});
		plugin.init();

		plugin.execute();
		// the blip to the north-east, an eighth of a turn off the heading
		assertEquals(Math.PI / 4, plugin.getTarget().getBearing(), 1e-9);
		for (int tick = 0; tick < 12; tick++)
			plugin.execute();
		assertTrue(propulsion.calls.isEmpty());
		plugin.execute();
		assertEquals(Arrays.asList(new String[] { "turnClockwise" }), propulsion.calls);
		azimuth = Math.PI / 4;
		plugin.execute();
		assertEquals(Arrays.asList(new String[] { "turnClockwise", "cancelAngularVelocity", "doPrimaryPropulsion" }),
				propulsion.calls);

		// the target now lies counterclockwise while it spins fast the other way: the spin is cancelled
		azimuth = Math.PI / 2;
		spin = -1;
		propulsion.calls.clear();
		plugin.execute();
		assertEquals(Arrays.asList(new String[] { "cancelAngularVelocity" }), propulsion.calls);
	}
}
