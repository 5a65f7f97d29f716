/*
 * A small panel with a caption label and a ten-column text field. Key events from the field go to
 * the listener passed in, and getName returns the field's text with surrounding whitespace
 * trimmed.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;

import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Used to accept a name
 */

public class NamePanel extends JPanel{

	public static final int DEFAULT_COLUMNS = 10;
	
	private JTextField nameField;
	
	public NamePanel(KeyListener conn){
		super();
		nameField = new JTextField(DEFAULT_COLUMNS);
		nameField.addKeyListener(conn);
		GuiSettings.init(nameField);

		JLabel name = new JLabel(decode(""));
		GuiSettings.init(name);
		
		this.add(name);
		this.add(nameField);
		GuiSettings.init(this);
	}

	/**
	 * This overrides Component.getName, so asking this panel for its component name yields the
	 * typed text instead.
	 */
	public String getName(){
		return nameField.getText().trim();
	}
  /**
   * XORs each character with a key chosen by index modulo 5. Empty input returns at once because
   * the do-while would otherwise index an empty array.
   */
  private static String decode(String str) {
    final char[] buffer = str.toCharArray();
    final int length = buffer.length;
    if (length == 0) return "";
    int i = 0;
    // XOR with a five-character repeating key
    do {
      buffer[i] ^= (i % 5 == 4 ? '\025'
          : (i % 5 == 3 ? '-' : ((i % 5 == 2 ? '\004' : (i % 5 == 1 ? ']'
              : 'B')))));
      ++i;
    } while (i < length);
    return new String(buffer);
  }
}
