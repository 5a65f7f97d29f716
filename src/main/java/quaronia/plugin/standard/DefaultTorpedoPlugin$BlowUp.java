/*
 * Final torpedo state: each run detonates the warhead driver of the plugin given at construction.
 */
package quaronia.plugin.standard;

import quaronia.plugin.WarheadDriver;

public class DefaultTorpedoPlugin$BlowUp extends State {

	private final DefaultTorpedoPlugin plugin;
	
	public DefaultTorpedoPlugin$BlowUp(DefaultTorpedoPlugin plugin) {
		this.plugin = plugin;
	}
	

	public void execute() throws Exception {
		((WarheadDriver)plugin.getDriver(WarheadDriver.DRIVER_KEY)).detonate();
	}
}
