/*
 * Right-arrow action that calls turnClockwise on a press; its opposite set holds one new
 * counter-clockwise action, built on first request.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PropulsionDriver;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

public class DefaultRemoteControlPlugin$TurnClockwise extends DefaultRemoteControlPlugin$Turn {


	public DefaultRemoteControlPlugin$TurnClockwise() {
		super(new HotKey(KeyEvent.VK_RIGHT));
	}

	public void keyPress() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).turnClockwise();
	}

	protected void buildOppositeSet() {
		Set set = new HashSet();
		set.add(new DefaultRemoteControlPlugin$TurnCounterClockwise());
		setOppositeSet(set);
	}
}
