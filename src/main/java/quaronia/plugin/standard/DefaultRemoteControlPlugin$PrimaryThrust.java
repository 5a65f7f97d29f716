package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;
import quaronia.plugin.PropulsionDriver;

public class DefaultRemoteControlPlugin$PrimaryThrust extends PluginKeyAction {

	public DefaultRemoteControlPlugin$PrimaryThrust() {
		super(new HotKey(38));
	}

	public void keyPress() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).doPrimaryPropulsion();
	}

	public void keyRelease() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).stopPrimaryPropulsion();
	}
}
