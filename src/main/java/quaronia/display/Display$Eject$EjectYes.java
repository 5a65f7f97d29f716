/*
 * Handles the Y key during the eject prompt. It first closes the prompt through the eject action,
 * then sends an Escape hot key through the event manager, and finally switches the display to the
 * vessel selection overlay.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;
import quaronia.plugin.HotKey;

import java.awt.event.KeyEvent;

public class Display$Eject$EjectYes extends KeyAction {

    private Display$Eject eject;
    private EventManager eventManager;
    private final Display$Eject owner;

    public Display$Eject$EjectYes(Display$Eject owner, Display$Eject eject, EventManager eventManager) {
        super(KeyEvent.VK_Y);
        this.owner = owner;
        this.eject = eject;
        this.eventManager = eventManager;
    }

    public void keyPress() {
        eject.keyPress();
        eventManager.sendKeyCode(new HotKey(KeyEvent.VK_ESCAPE));
        DisplayFrame.getDisplayFrame().showSelectVessel();
    }
}
