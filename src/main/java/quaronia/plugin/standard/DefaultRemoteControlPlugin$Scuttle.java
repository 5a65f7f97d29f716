package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;

public class DefaultRemoteControlPlugin$Scuttle extends PluginKeyAction {

	private final DefaultRemoteControlPlugin plugin;
	
	public DefaultRemoteControlPlugin$Scuttle(DefaultRemoteControlPlugin plugin) {
		super(new HotKey(27));
		this.plugin =plugin;
	}

	public void keyPress() throws Exception {
		plugin.getContext().scuttle();
	}
}
