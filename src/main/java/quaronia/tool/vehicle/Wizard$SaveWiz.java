/*
 * Saves the finished design. execute pre-fills the panel with the name set in the name step. When
 * Next is clicked, the current schematic gets that name and every group from the group panel, is
 * turned into XML and is written to the file named on the panel. Only after a successful write is
 * the file handed to the vessel selection frame. Wizard.fireNextClicked advances the step after
 * this call whatever doSave returns.
 */
package quaronia.tool.vehicle;

import quaronia.display.SelectVesselFrame;
import quaronia.tool.xml.XMLUtil;
import quaronia.vehicle.GroupDef;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SchematicBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
* Save step in wizard: save completed ship "blueprints".
*/
public class Wizard$SaveWiz
	extends Wizard$Wizlet
{
	private SavePanel panel;
	private final Wizard wizard;

	public Wizard$SaveWiz(Wizard w) {
		super(w);
		wizard = w;

		panel = new SavePanel(Wizard.getSplitPanel(w).getDesignShipPanel());
	}

	public String getInstructions()
	{
		return decryptString("");
	}

	public void execute()
	{
		Wizard.getWizardPanel(wizard).enableBack(true);
		Wizard.getWizardPanel(wizard).enableNext(true);
		// The name comes from NameWiz.cleanup via Wizard.setName.
		panel.setName(wizard.getName());
		wizard.getContentPane().add(panel);
		wizard.pack();
		wizard.center();
	}

	public void fireNextClicked()
	{
		if (true) {
			String fileName = panel.getFileName();
			File file = new File(fileName);

			if (doSave(file)) {
				try {
					// Only reached when doSave returns true. Errors while registering the file are
					// printed and not shown to the user.
					SelectVesselFrame.getSelectVesselFrame().addSchematic(file);
				}
				catch (Exception e) {
					if (true) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void cleanup()
	{
		wizard.getContentPane().remove(panel);
	}

	/**
	 * Returns true when the XML was written. On any exception it prints the trace, shows the
	 * message in a dialog and returns false.
	 */
	public boolean doSave(File file) {
		FileOutputStream fOut = null;
		Iterator groupDefIterator = GroupPanel.getGroupPanel().getGroupDefIterator();
		Schematic schematic = Wizard.getSplitPanel(wizard).getDesignShipPanel().
			getCurrentSchematic();
		schematic.setName(wizard.getName());
		// Copies every GroupDef from the group step into the schematic before it is serialized.
		while (groupDefIterator.hasNext()) {
			schematic.addGroup((GroupDef)groupDefIterator.next());
		}
		try {
			String schematicXml = XMLUtil.xmlToString(new SchematicBuilder().
					createDoc(Wizard.getSplitPanel(wizard).
					getDesignShipPanel().
					getCurrentSchematic()));

			fOut = new FileOutputStream(file);
			PrintWriter writer = new PrintWriter(fOut);
			writer.print(schematicXml);
			writer.close();
			// PrintWriter hides IOExceptions, so checkError after close is how a failed write is
			// detected. It is turned into an IOException carrying the path so the catch block
			// reports it.
			if (writer.checkError()) throw new IOException(file.getPath());
		}
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(wizard, e.toString());
			return false;
		} finally {
			// Closes the stream if an exception came before writer.close(). Errors from this
			// second close are ignored.
			try {
				if (fOut != null) {
					fOut.close();
				}
			}
			catch (Exception e) {}
		}
		return true;
	}

	// Decodes an obfuscated string constant by XOR with a repeating 5-value key.
	private static String decryptString(String str) {
		// Each char is XORed with key char index mod 5; an empty input returns at once.
		char chars[] = str.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int index = 0;
		do {
			char current_char = chars[index];
			switch(index % 5) {
				case 0: current_char = (char) (current_char ^ '9'); break;
				case 1: current_char = (char) (current_char ^ '\023'); break;
				case 2: current_char = (char) (current_char ^ '@'); break;
				case 3: current_char = (char) (current_char ^ 'E'); break;
				default: current_char = (char) (current_char ^ 'S'); break;
			}
			chars[index] = current_char;
			index++;
		} while (index < length);
		return new String(chars);
	}
}
