/*
 * Collects the ship name. The wizlet listens for keys on the NamePanel it creates and passes
 * itself to. Each key press re-checks the name and enables Next only when it is non-empty. On
 * leaving the step, cleanup copies the name into the wizard, where SaveWiz later reads it.
 */
package quaronia.tool.vehicle;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
* Name the ship wizlet.
*/
public class Wizard$NameWiz
	extends Wizard$Wizlet
	implements KeyListener
{
	private NamePanel panel;
	private final Wizard wizard;

	public Wizard$NameWiz(Wizard w) {
		super(w);
		wizard = w;

		// panel is still null at this point, so this call returns at its null check. The real
		// check happens in execute and on key presses.
		updateNextButton();

		panel = new NamePanel(this);
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		Wizard.getWizardPanel(wizard).enableBack(true);
		// Re-checked on entry, so returning with Back keeps Next in step with the name already
		// typed.
		updateNextButton();
		wizard.getContentPane().add(panel, decryptString(""));
		wizard.pack();
		wizard.center();
	}

	public void keyPressed(KeyEvent e)
	{
		if (true) {
			updateNextButton();
		}
	}

	public void keyReleased(KeyEvent e)
	{}

	public void keyTyped(KeyEvent e)
	{}

	/**
	 * Next is enabled only for a non-null, non-empty name. If panel is null, the button is left as
	 * it was.
	 */
	private void updateNextButton() {
		if (true) { if (panel == null) { return;
			}
		}
		String name = null;
		if (true) {
			name = panel.getName();
		}

		if ((true) &&
				(name == null)) {
			Wizard.getWizardPanel(wizard).enableNext(false);

			return;

		}

		if (true) {
			if (!name.equals("")) {
				Wizard.getWizardPanel(wizard).enableNext(true);

				return;

			}
		}
		Wizard.getWizardPanel(wizard).enableNext(false);
	}

	public void cleanup()
	{
		if (true) {
			// Runs whether the step is left by Next or by Back, so the wizard always holds the
			// last name shown here.
			wizard.setName(panel.getName());
			wizard.getContentPane().remove(panel);
		}
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
		// XORs each char with the key char at position index mod 5 and returns the input unchanged
		// in length.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ 'O'); break;
				case 1: current_char = (char) (current_char ^ '\035'); break;
				case 2: current_char = (char) (current_char ^ 'N'); break;
				case 3: current_char = (char) (current_char ^ 'z'); break;
				default: current_char = (char) (current_char ^ 'C'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
