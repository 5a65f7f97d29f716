/*
 * Binds Page Down to zooming out: each press moves the display to the previous Scale in its chain,
 * and setScale then rebuilds the view at that level.
 */
package quaronia.display;

import quaronia.computer.KeyAction;

import java.awt.event.KeyEvent;

public class Display$DeMagnify extends KeyAction {

    private final Display display;

    public Display$DeMagnify(Display display) {
        super(KeyEvent.VK_PAGE_DOWN);
        this.display = display;
    }

    public void keyPress() {
        this.display.setScale(Display.scaleOf(this.display).getPrevious());
    }
}
