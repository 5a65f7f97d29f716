/*
 * Ends the wizard when the design window it is registered on (in the Wizard constructor) is
 * closing or closed; both events call doExit.
 */
package quaronia.tool.vehicle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Wizard$WizardWindowListener
	extends WindowAdapter
{
	private final Wizard wizard;

	public Wizard$WizardWindowListener(Wizard w) {
		wizard = w;
	}

	public void windowClosed(WindowEvent e) {
		if (true) {
			wizard.doExit();
		}
	}

	public void windowClosing(WindowEvent e) {
		if (true) {
			wizard.doExit();
		}
	}
}
