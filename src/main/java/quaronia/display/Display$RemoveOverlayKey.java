/*
 * Escape action that closes one given overlay and then re-registers the action passed as previous.
 * Both shown callers pass the eject key, so Escape goes back to asking about ejecting.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.overlay.Overlay;

import java.awt.event.KeyEvent;

public class Display$RemoveOverlayKey extends KeyAction {

    private final Display display;
    private Overlay overlay;
    private KeyAction previousKey;

    public Display$RemoveOverlayKey(Display display, Overlay overlay, KeyAction previous) {
        super(KeyEvent.VK_ESCAPE);
        this.display = display;
        this.overlay = overlay;
        this.previousKey = previous;
    }

    public void keyPress() {
        this.display.removeOverlay(this.overlay);
        Display.eventManagerOf(this.display).registerKeyAction(this.previousKey);
    }
}
