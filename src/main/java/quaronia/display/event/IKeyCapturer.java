/*
 * Lets an object claim key events: isCaptureKey tests, captureKey takes them.
 */
package quaronia.display.event;

import java.awt.event.KeyEvent;

public interface IKeyCapturer
{
	public boolean isCaptureKey(KeyEvent e);
	public void captureKey(KeyEvent e);
}
