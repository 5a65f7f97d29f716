/*
 * A row with a label, an editable path field and a button that opens a save dialog. The chosen
 * path is written into the field, and getFileName reads it back trimmed. setName proposes a
 * default path only until a name has been set through setFileName, which the browse dialog also
 * calls.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SavePanel extends JPanel implements ActionListener {
    private JTextField fileField;
    private String fileName = null;
    private JFileChooser fileChooser;
    private DesignShip ship;
    
    public SavePanel(DesignShip ship) {
        this.ship = ship;
        init();
    }
    
    public void init() {
        JLabel label;
        JButton button;
        
        label = new JLabel(decode(""));
        GuiSettings.init(label);
        add(label);
        
        fileField = new JTextField("", 20);
        GuiSettings.init(fileField);
        add(fileField);
        
        button = new JButton(decode(""));
        GuiSettings.init(button);
        button.addActionListener(this);
        add(button);
        
        GuiSettings.init(this);
    }

    /**
     * Overrides Component.setName without calling super. The argument serves only as a file-name
     * suggestion.
     */
    public void setName(String suggestion) {
        // fileName becomes non-null only through setFileName, so once a path is chosen, later
        // suggestions no longer overwrite the field.
        if (fileName == null) {
            File root = new File(decode(""));
            // The suggestion is appended straight to the base directory's absolute path, with no
            // separator inserted. trim removes surrounding blanks.
            fileField.setText((root.getAbsolutePath() + "" + suggestion).trim());
        }
    }
    
    public String getFileName() {
        return fileField.getText().trim();
    }
    
    public void setFileName(String s) {
        this.fileName = s;
        this.fileField.setText(fileName);
    }
    
    private void browse() {
        // The chooser is created once, at the first browse, starting from the field's text at that
        // moment. Later browses reuse it and keep its last directory.
        if (this.fileChooser == null) {
            File file = new File(fileField.getText());
            
            // A path that is not a directory (a file or a missing path) falls back to its parent,
            // which may be null for a bare name.
            if (!file.isDirectory())
                file = file.getParentFile();
                
            this.fileChooser = new JFileChooser(file);
        }

        int result = this.fileChooser.showSaveDialog(this);

        // Cancel or an error leaves the field and fileName unchanged.
        if (result != JFileChooser.APPROVE_OPTION)
            return;

        File file = this.fileChooser.getSelectedFile();
        
        if (file == null)
            return;
            
        setFileName(file.getAbsolutePath());
    }
    
    public void actionPerformed(ActionEvent event) {
        browse();
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Early return is needed because the do-while would otherwise index chars[0] of an empty
        // array.
        if (chars.length == 0) return "";
        int i = 0;

        // XOR each character with a repeating five-value key
        do {
            chars[i] ^= (i%5 == 0)? 88 : ((i%5 == 1)? 59 : ((i%5 == 2)? 122 : ((i%5 == 3)? 95 : 20)));
            i++;
        } while (i < chars.length);
        
        return new String(chars);
    }
    
}
