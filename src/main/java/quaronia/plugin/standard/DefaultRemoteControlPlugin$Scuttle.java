/*
 * Escape-key action that calls scuttle on the context of the plugin given at construction; it
 * overrides only keyPress.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;

import java.awt.event.KeyEvent;

public class DefaultRemoteControlPlugin$Scuttle extends PluginKeyAction {

	private final DefaultRemoteControlPlugin plugin;
	
	public DefaultRemoteControlPlugin$Scuttle(DefaultRemoteControlPlugin plugin) {
		super(new HotKey(KeyEvent.VK_ESCAPE));
		this.plugin =plugin;
	}

	public void keyPress() throws Exception {
		plugin.getContext().scuttle();
	}
}
