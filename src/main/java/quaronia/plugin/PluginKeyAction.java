/*
 * KeyAction tied to a HotKey that can also carry a Plugin, set after construction through
 * setPlugin.
 */
package quaronia.plugin;

import quaronia.computer.KeyAction;

public abstract class PluginKeyAction extends KeyAction {
	private Plugin plugin;

	public PluginKeyAction(HotKey hotKey) {
		super(hotKey);
	}

	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return this.plugin;
	}

}
