/*
 * Checks that checkAll with one blip ends within 5 s in render mode 1; finally restores the static
 * render mode and ViewZone for other tests.
 */
package quaronia.display;

import org.junit.Test;

import quaronia.blip.RemoteBlip;

public class ViewZoneTest {

	@Test(timeout = 5000)
	public void aZoneCheckInTheOtherRenderModeEndsAfterItsLastBlip() {
		ViewZone.getViewZone().addBlip(new RemoteBlip(1));
		AstroGui.renderMode = 1;
		try {
			ViewZone.getViewZone().checkAll();
		} finally {
			AstroGui.renderMode = 0;
			ViewZone.reset();
		}
	}
}
