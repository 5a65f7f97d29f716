/*
 * First step, which shows a welcome message. execute sets Back off, Next on and Help off, and adds
 * no panel, so the frame keeps its size.
 */
package quaronia.tool.vehicle;

/**
* First step in wizard: welcome message.
*/
public class Wizard$Welcome
	extends Wizard$Wizlet
{
	private final Wizard wizard;

	public Wizard$Welcome(Wizard w) {
		super(w);
		wizard = w;
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		// Back must stay off at step 0: fireBackClicked has no lower bound, so it would set
		// stepIndex to -1 and wizlets.get would throw.
		Wizard.getWizardPanel(wizard).enableBack(false);
		Wizard.getWizardPanel(wizard).enableNext(true);
		// Disabled because this step keeps the base fireHelpClicked, which does nothing.
		Wizard.getWizardPanel(wizard).enableHelp(false);
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
		// Uses index mod 5 to pick the key char for each XOR.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ '9'); break;
				case 1: current_char = (char) (current_char ^ '\013'); break;
				case 2: current_char = (char) (current_char ^ '&'); break;
				case 3: current_char = (char) (current_char ^ '}'); break;
				default: current_char = (char) (current_char ^ 'a'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
