/*
 * X-key action for the secondary weapon: a press prints one line and then calls fireSecondary, and
 * a release calls stopFireSecondary on the plugin's weapon driver.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;
import quaronia.plugin.WeaponDriver;

import java.awt.event.KeyEvent;

public class DefaultRemoteControlPlugin$SecondaryWeapon extends PluginKeyAction {

	public DefaultRemoteControlPlugin$SecondaryWeapon() {
		super(new HotKey(KeyEvent.VK_X));
	}

	public void keyPress() throws Exception {
		// The print comes before the driver lookup, so the line appears even when firing throws.
		System.out.println(decode(""));
		((WeaponDriver)getPlugin().getDriver(WeaponDriver.DRIVER_KEY)).fireSecondary();
	}
	public void keyRelease() throws Exception {
		((WeaponDriver)getPlugin().getDriver(WeaponDriver.DRIVER_KEY)).stopFireSecondary();
	}

	/*
	 * String constants are stored XOR-encoded with a repeating five-value key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 53; break;
				case 1: key = 107; break;
				case 2: key = 20; break;
				case 3: key = 30; break;
				default: key = 3; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
