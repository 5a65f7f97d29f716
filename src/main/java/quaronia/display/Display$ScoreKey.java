/*
 * Binds F10 to Display.showScore, which puts the score overlay up and resets its table.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;

import java.awt.event.KeyEvent;

public class Display$ScoreKey extends KeyAction {

    private final Display display;

    public Display$ScoreKey(Display display, EventManager eventManager) {
        super(KeyEvent.VK_F10);
        this.display = display;
    }

    public void keyPress() {
        this.display.showScore();
    }
}
