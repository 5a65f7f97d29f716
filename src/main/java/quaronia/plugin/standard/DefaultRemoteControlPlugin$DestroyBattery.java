/*
 * D-key action that prints seven lines to standard output and then calls destroyBat on the context
 * of the remote-control plugin. The plugin is passed to the constructor and kept in a final field
 * instead of being fetched through getPlugin.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;

import java.awt.event.KeyEvent;

public class DefaultRemoteControlPlugin$DestroyBattery extends PluginKeyAction {

	private final DefaultRemoteControlPlugin plugin;
	
	public DefaultRemoteControlPlugin$DestroyBattery(DefaultRemoteControlPlugin plugin) {
		super(new HotKey(KeyEvent.VK_D));
		this.plugin =plugin;
	}

	public void keyPress() throws Exception {
		System.out.println(decode(""));
		System.out.println(decode(""));
		System.out.println(decode(""));
		System.out.println(decode(""));
		System.out.println(decode(""));
		System.out.println(decode(""));
		System.out.println(decode(""));
		// Runs only after all the printing, so the output appears even if destroyBat throws.
		plugin.getContext().destroyBat();
	}

	/*
	 * String constants are stored XOR-encoded with a repeating five-value key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 115; break;
				case 1: key = 75; break;
				case 2: key = 27; break;
				case 3: key = 10; break;
				default: key = 97; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
