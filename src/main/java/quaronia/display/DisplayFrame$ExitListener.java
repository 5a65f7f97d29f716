/*
 * Key adapter whose keyPressed has an empty body, so attaching it changes no key handling.
 */
package quaronia.display;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class DisplayFrame$ExitListener extends KeyAdapter {

    public DisplayFrame$ExitListener() {
    }

    public void keyPressed(KeyEvent e) {
    }
}
