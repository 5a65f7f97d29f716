/*
 * Left-arrow action that calls turnCounterClockwise on a press; its opposite set holds one new
 * clockwise action, built on first request.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PropulsionDriver;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

public class DefaultRemoteControlPlugin$TurnCounterClockwise extends DefaultRemoteControlPlugin$Turn {


	public DefaultRemoteControlPlugin$TurnCounterClockwise() {
		super(new HotKey(KeyEvent.VK_LEFT));
	}

	public void keyPress() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).turnCounterClockwise();
	}

	protected void buildOppositeSet() {
		Set set = new HashSet();
		set.add(new DefaultRemoteControlPlugin$TurnClockwise());
		setOppositeSet(set);
	}
}
