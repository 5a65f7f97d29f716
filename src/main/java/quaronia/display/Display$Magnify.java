/*
 * Binds Page Up to zooming in: each press moves the display to the next Scale in its chain, and
 * setScale then rebuilds the view at that level.
 */
package quaronia.display;

import quaronia.computer.KeyAction;

import java.awt.event.KeyEvent;

public class Display$Magnify extends KeyAction {

    private final Display display;

    public Display$Magnify(Display display) {
        super(KeyEvent.VK_PAGE_UP);
        this.display = display;
    }

    public void keyPress() {
        this.display.setScale(Display.scaleOf(this.display).getNext());
    }
}
