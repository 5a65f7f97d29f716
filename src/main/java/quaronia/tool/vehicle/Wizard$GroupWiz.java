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
	private final Wizard wizard3;

	public Wizard$GroupWiz(
		Wizard w,
		Wizard cThis)
		throws Exception
	{
		super(w);
		wizard3 = w;

		panel = new GroupPanel(cThis,
								Wizard.getSplitPanel(wizard3).getDesignShipPanel());
		helpWindow = new HelpWindow(new File(decryptString("")));
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		panel.refresh();

		Wizard.getWizardPanel(wizard3).enableBack(true);
		Wizard.getWizardPanel(wizard3).enableHelp(true);
		Wizard.getSplitPanel(wizard3).setLeftPanel(panel);
		wizard3.getContentPane().add(Wizard.getSplitPanel(wizard3), decryptString(""));
		wizard3.pack();
		wizard3.rightJustify();
	}

	public void fireHelpClicked()
	{
		helpWindow.fireFocus();
	}

	public void cleanup()
	{
		Wizard.getWizardPanel(wizard3).enableHelp(false);
		wizard3.getContentPane().remove(Wizard.getSplitPanel(wizard3));
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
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
