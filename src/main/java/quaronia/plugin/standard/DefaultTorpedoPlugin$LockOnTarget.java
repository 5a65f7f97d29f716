/*
 * Torpedo state that picks as target the blip whose bearing is nearest the torpedo's azimuth. The
 * constructor stores the sensor driver's primary blip shell on the plugin, so the drivers must
 * exist before it is built.
 */
package quaronia.plugin.standard;

import quaronia.module.sensor.BearingBlip;
import quaronia.plugin.SensorDriver;

import java.util.Iterator;

public class DefaultTorpedoPlugin$LockOnTarget extends State {

	private final DefaultTorpedoPlugin plugin;
	
	public DefaultTorpedoPlugin$LockOnTarget(DefaultTorpedoPlugin plugin) {
		this.plugin = plugin;
		plugin.setBlipShell(((SensorDriver)plugin.getDriver(SensorDriver.DRIVER_KEY)).getPrimaryBlipShell());
	}
	
	public void execute() {
		BearingBlip closest = null;
		double bestbearingdistance = 0d;
		for(Iterator it = DefaultTorpedoPlugin.getBlipShellOf(plugin).iterator(); it.hasNext();) {
			BearingBlip current = (BearingBlip)it.next();
			double absBearingDistance = Math.abs(plugin.findBearingDistance(current.getBearing(),
					plugin.getContext().getPosition().getAzimuth()));
			if(closest == null || absBearingDistance < bestbearingdistance) {
				closest = current;
				bestbearingdistance = absBearingDistance;
			}
		}
		plugin.setTarget(closest);
		// With no blips the target stays null and the scan repeats on the next run; otherwise the
		// plugin moves to the next state.
		if(plugin.getTarget() == null) {
			return;
		} else {
			plugin.fireStateExpired();
		}
	}
}
