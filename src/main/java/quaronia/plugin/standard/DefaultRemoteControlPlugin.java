/*
 * Remote-control plugin whose init runs the base init and then registers six key actions and the
 * chat, set-property and upload directive factories.
 */
package quaronia.plugin.standard;

import quaronia.plugin.RemoteControlPlugin;

public class DefaultRemoteControlPlugin extends RemoteControlPlugin {

	public void init() throws Exception {
		super.init();
		// Each action passes through bindKeyAction before registerKeyAction; Scuttle is the only
		// registered action that gets this plugin in its constructor.
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$TurnClockwise()));
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$TurnCounterClockwise()));
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$PrimaryThrust()));
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$PrimaryWeapon()));
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$SecondaryWeapon()));
		registerKeyAction(bindKeyAction(new DefaultRemoteControlPlugin$Scuttle(this)));
		registerDirective(new ChatDirectiveFactory());
		registerDirective(new SetPropertyDirectiveFactory());
		registerDirective(new UploadDirectiveFactory());
	}
}
