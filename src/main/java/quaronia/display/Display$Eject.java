/*
 * Escape key action that runs a two-state eject prompt. The ejecting flag records whether the
 * prompt is open. Each press that reaches the toggle flips it: on the way in it shows EjectOverlay
 * and registers the Y and N actions, and on the way out it removes them and the overlay. The Y and
 * N actions call back into keyPress, so both answers leave the prompt through this same toggle.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;
import quaronia.display.overlay.EjectOverlay;

import java.awt.event.KeyEvent;

public class Display$Eject extends KeyAction {

    private EventManager eventManager;
    /**
     * True only while the eject overlay and its Y/N actions are in place; starts false.
     */
    private boolean ejecting;
    private EjectOverlay ejectOverlay;
    private final Display display;

    public Display$Eject(Display display, EventManager eventManager) {
        super(KeyEvent.VK_ESCAPE);
        this.display = display;
        this.ejecting = false;
        this.eventManager = eventManager;
        this.ejectOverlay = new EjectOverlay();
    }

    public void keyPress() {
        // Another overlay is open: close it instead of asking to eject
        if (!this.ejecting && this.display.getOverlay() != Display.DEFAULT_OVERLAY) {
            // setTarget(null) clears the target but still installs a TargetTracker rather than a
            // CenterTracker.
            this.display.setTarget(null);
            this.display.removeOverlay(this.display.getOverlay());
            return;
        }
        if (this.ejecting) {
            this.eventManager.removeKeyAction(new Display$Eject$EjectNo(this, this));
            this.eventManager.removeKeyAction(new Display$Eject$EjectYes(this, this, this.eventManager));
            this.display.removeOverlay(this.ejectOverlay);
        }
        if (!this.ejecting) {
            this.display.setOverlay(this.ejectOverlay);
            this.eventManager.registerKeyAction(new Display$Eject$EjectNo(this, this));
            this.eventManager.registerKeyAction(new Display$Eject$EjectYes(this, this, this.eventManager));
        }
        // Flipped last so the two branches above both test the state from before this press;
        // exactly one of them runs.
        this.ejecting = !this.ejecting;
    }
}
