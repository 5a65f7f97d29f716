/*
 * F3 action that puts the shell up as the display's overlay and hands the shell key capture
 * through the event manager's setKeyCapturer.
 */
package quaronia.display;

import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;

import java.awt.event.KeyEvent;

public class Display$ShellKey extends KeyAction {

    private Shell shell;
    private EventManager eventManager;
    private final Display display;

    public Display$ShellKey(Display display, Shell shell, EventManager eventManager) {
        super(KeyEvent.VK_F3);
        this.display = display;
        this.shell = shell;
        this.eventManager = eventManager;
    }

    public void keyPress() {
        this.display.setOverlay(this.shell);
        this.eventManager.setKeyCapturer(this.shell);
    }
}
