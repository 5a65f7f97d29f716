/*
 * Up-arrow action: a press starts primary propulsion on the propulsion driver and a release stops
 * it.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;
import quaronia.plugin.PropulsionDriver;

import java.awt.event.KeyEvent;

public class DefaultRemoteControlPlugin$PrimaryThrust extends PluginKeyAction {

	public DefaultRemoteControlPlugin$PrimaryThrust() {
		super(new HotKey(KeyEvent.VK_UP));
	}

	/**
	 * Expects the plugin to have a propulsion driver; the lookup is cast and used directly.
	 */
	public void keyPress() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).doPrimaryPropulsion();
	}

	public void keyRelease() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).stopPrimaryPropulsion();
	}
}
