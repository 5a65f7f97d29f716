/*
 * Handles the N key while the eject prompt is open by calling the eject action's keyPress again,
 * which flips the prompt closed.
 */
package quaronia.display;

import quaronia.computer.KeyAction;

import java.awt.event.KeyEvent;

public class Display$Eject$EjectNo extends KeyAction {

    private Display$Eject eject;
    private final Display$Eject owner;

    public Display$Eject$EjectNo(Display$Eject owner, Display$Eject eject) {
        super(KeyEvent.VK_N);
        this.owner = owner;
        this.eject = eject;
    }

    public void keyPress() {
        eject.keyPress();
    }
}
