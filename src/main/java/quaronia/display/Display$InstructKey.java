/*
 * F1 action that opens the instructions overlay and registers an Escape RemoveOverlayKey. When
 * pressed, that key removes the overlay and re-registers the display's eject key. The overlay
 * instance is created once and reused on every press.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;
import quaronia.display.overlay.InstructionsOverlay;

import java.awt.event.KeyEvent;

public class Display$InstructKey extends KeyAction {

    private final Display display;
    private InstructionsOverlay overlay;

    public Display$InstructKey(Display display, EventManager eventManager) {
        super(KeyEvent.VK_F1);
        this.display = display;
        this.overlay = new InstructionsOverlay();
    }

    public void keyPress() {
        this.display.setOverlay(this.overlay);
        Display.eventManagerOf(this.display).registerKeyAction(new Display$RemoveOverlayKey(this.display, this.overlay, Display.ejectKeyOf(this.display)));
    }
}
