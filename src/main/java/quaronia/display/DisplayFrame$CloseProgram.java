/*
 * Window listener that ends the program through StartAstro.exit, both when closing is requested
 * and once the window has closed.
 */
package quaronia.display;

import quaronia.game.StartAstro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DisplayFrame$CloseProgram extends WindowAdapter {

    public DisplayFrame$CloseProgram() {
    }

    public void windowClosing(WindowEvent e) {
        StartAstro.exit();
    }

    public void windowClosed(WindowEvent e) {
        StartAstro.exit();
    }
}
