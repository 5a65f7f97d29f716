/*
 * Runs the step where ship components are added. The constructor builds an AddModulePanel tied to
 * the wizard's split panel and its design ship panel, and also builds a HelpWindow. execute puts
 * that panel on the left of the split panel, shows the split panel and puts the design panel in
 * normal mode. cleanup removes the split panel again. The group step shares the same split panel,
 * so the wizard's cleanup-before-execute order in showStep keeps it from being added twice.
 */
package quaronia.tool.vehicle;

import java.io.File;

/**
* Add ship components wizlet.
*/
public class Wizard$AddModuleWiz
	extends Wizard$Wizlet
{
	private AddModulePanel panel;
	private HelpWindow helpWindow;
	private final Wizard wizard;

	public Wizard$AddModuleWiz(
		Wizard w,
		Wizard panelWizard)
		throws Exception
	{
		super(w);

		wizard = w;

		// w supplies the split panel and is kept for later calls, while panelWizard is only handed
		// to the panel; Wizard passes the same object for both.
		panel = new AddModulePanel(panelWizard,
								Wizard.getSplitPanel(w).getDesignShipPanel());
		helpWindow = new HelpWindow(new File(decryptString("")));
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		Wizard.getWizardPanel(wizard).enableBack(true);
		Wizard.getWizardPanel(wizard).enableHelp(true);
		Wizard.getSplitPanel(wizard).setLeftPanel(panel);
		wizard.getContentPane().add(Wizard.getSplitPanel(wizard), decryptString(""));
		Wizard.getSplitPanel(wizard).getDesignShipPanel().getDesignPanel().
			setMode(DesignPanel.NORMAL_MODE);
		// Pack must come before rightJustify, which places the frame from its current width.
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
		// Each char is XORed with one of five key chars chosen by index mod 5 (index 7 uses the
		// third key char). The early return is needed because the do-while reads chars[0] before
		// testing the length.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ ':'); break;
				case 1: current_char = (char) (current_char ^ 'T'); break;
				case 2: current_char = (char) (current_char ^ 'b'); break;
				case 3: current_char = (char) (current_char ^ '%'); break;
				default: current_char = (char) (current_char ^ '_'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
