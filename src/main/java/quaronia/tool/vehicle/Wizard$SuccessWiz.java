/*
 * Final step, which shows a completion message. execute renames the Next button and enables Back
 * and Next, and cleanup resets the button label. Clicking Next here moves stepIndex to the wizlet
 * count, so Wizard.showStep runs this cleanup and then calls doExit.
 */
package quaronia.tool.vehicle;

/**
* You finished the wizard message wizlet.
*/
public class Wizard$SuccessWiz
	extends Wizard$Wizlet
{
	private final Wizard wizard;

	public Wizard$SuccessWiz(Wizard w) {
		super(w);
		wizard = w;
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		// Enabled, so the last click ends the wizard.
		Wizard.getWizardPanel(wizard).setNextName(decryptString(""));
		Wizard.getWizardPanel(wizard).enableBack(true);
		Wizard.getWizardPanel(wizard).enableNext(true);

		wizard.pack();
		wizard.center();
	}

	public void cleanup()
	{
		// Resets the label on leaving by Back as well as by Next.
		Wizard.getWizardPanel(wizard).setNextName(decryptString(""));
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
		// Chooses the key char by index mod 5 and XORs it into each char.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ '\n'); break;
				case 1: current_char = (char) (current_char ^ 'e'); break;
				case 2: current_char = (char) (current_char ^ '\032'); break;
				case 3: current_char = (char) (current_char ^ '<'); break;
				default: current_char = (char) (current_char ^ '\r'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
