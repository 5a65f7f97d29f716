/*
 * Escape key action that ends the whole program at once with exit status 0.
 */
package quaronia.display;

import quaronia.computer.KeyAction;

import java.awt.event.KeyEvent;

public class Viewer$ScuttleKey extends KeyAction {
    private final Viewer viewer;
	
	public Viewer$ScuttleKey(Viewer v) {
        super(KeyEvent.VK_ESCAPE);
        this.viewer = v;
    }

    public void keyPressed() {
        System.exit(0);
    }
}
