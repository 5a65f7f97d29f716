/*
 * Control-key action for the primary weapon: a press calls firePrimary and a release calls
 * stopFirePrimary on the plugin's weapon driver, so firing starts and stops with the key.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;
import quaronia.plugin.WeaponDriver;

import java.awt.event.KeyEvent;

public class DefaultRemoteControlPlugin$PrimaryWeapon extends PluginKeyAction {

	public DefaultRemoteControlPlugin$PrimaryWeapon() {
		super(new HotKey(KeyEvent.VK_CONTROL));
	}

	public void keyPress() throws Exception {
		((WeaponDriver)getPlugin().getDriver(WeaponDriver.DRIVER_KEY)).firePrimary();
	}
	public void keyRelease() throws Exception {
		((WeaponDriver)getPlugin().getDriver(WeaponDriver.DRIVER_KEY)).stopFirePrimary();
	}
}
