/*
 * Ends the program through StartAstro.exit when the window it is attached to is closing or closed,
 * so closing the entry window quits the game.
 */
package quaronia.display;

import quaronia.game.StartAstro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class EntryWindow$InertWindowListener extends WindowAdapter {

    private final EntryWindow window;
    
	public EntryWindow$InertWindowListener(EntryWindow window) {
		
		this.window = window;
	}

	public void windowClosed(WindowEvent e) {
		
		StartAstro.exit();
	}

	public void windowClosing(WindowEvent e) {
		StartAstro.exit();
	}

	public void windowIconfified(WindowEvent e) {
		
		StartAstro.exit();
	}
}
