/*
 * Navigation bar for a Wizard, with help, back, next and quit buttons in one row and an
 * instruction label, arranged in a BorderLayout. A click reaches actionPerformed, which matches
 * the button's action command and calls the matching wizard method. Back, next and help start
 * disabled, and the wizard turns them on through the enable methods. Quit is always enabled.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WizardPanel extends JPanel implements ActionListener {
	public static final String BACK = "";

	public static final String NEXT = "";

	public static final String HELP = "";

	public static final String QUIT = "";

	private JButton backButton;

	private JButton nextButton;

	private JButton helpButton;

	private JLabel instructionsLabel;

	private Wizard wizard;

	public WizardPanel(Wizard wizard) {
		super();

		this.wizard = wizard;

		JPanel buttonPanel;
		JButton quitButton;

		buttonPanel = new JPanel();

		backButton = new JButton(decode(""));
		nextButton = new JButton(decode(""));
		helpButton = new JButton(decode(""));
		quitButton = new JButton(decode(""));

		GuiSettings.init(backButton);
		GuiSettings.init(nextButton);
		GuiSettings.init(helpButton);
		GuiSettings.init(quitButton);

		// Each action command must equal the string tested by one branch of actionPerformed.
		// Otherwise the click falls through every branch and does nothing.
		backButton.setActionCommand(decode(""));
		backButton.addActionListener(this);
		nextButton.setActionCommand(decode(""));
		nextButton.addActionListener(this);
		helpButton.setActionCommand(decode(""));
		helpButton.addActionListener(this);
		quitButton.setActionCommand(decode(""));
		quitButton.addActionListener(this);

		// Disabled until the wizard decides a step allows them.
		backButton.setEnabled(false);
		nextButton.setEnabled(false);
		helpButton.setEnabled(false);

		buttonPanel.add(helpButton);
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(quitButton);

		GuiSettings.init(buttonPanel);

		instructionsLabel = new JLabel(
				decode(""));
		GuiSettings.init(instructionsLabel);

		setLayout(new BorderLayout());

		add(buttonPanel, decode(""));
		add(instructionsLabel, decode(""));

	}

	public void setInstructions(String instructions) {
		this.instructionsLabel.setText(instructions);
	}

	public void enableBack(boolean active) {
		this.backButton.setEnabled(active);
	}

	public void enableNext(boolean active) {
		this.nextButton.setEnabled(active);
	}

	public void enableHelp(boolean active) {
		this.helpButton.setEnabled(active);
	}

	/**
	 * Changes only the visible text. The action command stays the same, so dispatch still works
	 * after renaming.
	 */
	public void setNextName(String nextName) {
		this.nextButton.setText(nextName);
	}

	/**
	 * Exceptions from the wizard are printed rather than propagated, so a failing step does not
	 * escape into the Swing event thread.
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			String command = event.getActionCommand();

			// Branches are tested in order and the first match wins.
			if (decode("").equals(command)) {
				wizard.fireNextClicked();
			} else if (decode("").equals(command)) {
				wizard.fireBackClicked();
			} else if (decode("").equals(command)) {
				wizard.fireHelpClicked();
			} else if (decode("").equals(command)) {
				wizard.doExit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String decode(String s) {
	    char[] chars = s.toCharArray();
	    // Guard needed because the do-while would index chars[0] even for empty input.
	    if (chars.length == 0) return "";
	    int i = 0;
	
	    // XOR each character with a repeating five-value key
	    do {
	        chars[i] ^= (i%5 == 0)? 0x03 : ((i%5 == 1)? 0x57 : ((i%5 == 2)? 0x13 : ((i%5 == 3)? 0x4f : 0x65)));
	        i++;
	    } while (i < chars.length);
	    
	    return new String(chars);
	}    
}
