/*
 * Runs the step where components are grouped, on the same shared split panel as the add-module
 * step. execute refreshes the GroupPanel, puts it on the left of the split panel and shows the
 * split panel at the right edge of the screen. cleanup disables Help and removes the split panel.
 * Help clicks raise this step's own HelpWindow.
 */
package quaronia.tool.vehicle;

import java.io.File;

/**
* Group the ship components wizlet.
*/
public class Wizard$GroupWiz
	extends Wizard$Wizlet
{
	private GroupPanel panel;
	private HelpWindow helpWindow;
	private final Wizard wizard;

	public Wizard$GroupWiz(
		Wizard w,
		Wizard frame)
		throws Exception
	{
		super(w);
		wizard = w;

		panel = new GroupPanel(frame,
								Wizard.getSplitPanel(wizard).getDesignShipPanel());
		helpWindow = new HelpWindow(new File(decryptString("")));
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		// Refreshed every time the step is entered, including on return with Back, before the
		// panel is shown.
		panel.refresh();

		Wizard.getWizardPanel(wizard).enableBack(true);
		Wizard.getWizardPanel(wizard).enableHelp(true);
		Wizard.getSplitPanel(wizard).setLeftPanel(panel);
		wizard.getContentPane().add(Wizard.getSplitPanel(wizard), decryptString(""));
		// Packed first so rightJustify works from the new width.
		wizard.pack();
		wizard.rightJustify();
	}

	public void fireHelpClicked()
	{
		helpWindow.fireFocus();
	}

	public void cleanup()
	{
		Wizard.getWizardPanel(wizard).enableHelp(false);
		wizard.getContentPane().remove(Wizard.getSplitPanel(wizard));
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
		// The key char is chosen by index mod 5. For example, index 5 wraps back to the first key
		// char, and the guard avoids reading chars[0] of an empty array.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ 'C'); break;
				case 1: current_char = (char) (current_char ^ '\023'); break;
				case 2: current_char = (char) (current_char ^ '2'); break;
				case 3: current_char = (char) (current_char ^ 'z'); break;
				default: current_char = (char) (current_char ^ '\030'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
