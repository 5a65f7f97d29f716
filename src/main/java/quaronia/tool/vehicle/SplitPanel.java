/*
 * A BorderLayout container that creates and owns a DesignShip and holds one replaceable side
 * panel. setLeftPanel removes the previous panel before adding the new one, so at most one panel
 * occupies that slot.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SplitPanel extends JPanel {
    private Wizard wizard;

    private DesignShip designShipPanel;

    private JPanel leftPanel;

    public SplitPanel(Wizard wizard) throws Exception {
        super();
        this.wizard = wizard;
        setLayout(new BorderLayout());
        designShipPanel = new DesignShip();
        GuiSettings.init(this);
    }
    
    public DesignShip getDesignShipPanel() {
        return this.designShipPanel;
    }

    public void setLeftPanel(JPanel panel) {
        // Without this removal, repeated calls would stack old panels in the container.
        if (this.leftPanel != null)
            remove(this.leftPanel);

        this.leftPanel = panel;
        GuiSettings.init(this.leftPanel);
        add(this.leftPanel, decode(""));
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character is XORed with a key value picked by its index mod 5. Empty input returns
        // at once.
        if (chars.length == 0) return "";
        int i = 0;

        // XOR each character with a repeating five-value key
        do {
            chars[i] ^= (i%5 == 0)? '2' : ((i%5 == 1)? 'v' : ((i%5 == 2)? 'G' : ((i%5 == 3)?'D' : 'm')));
            i++;
        } while (i < chars.length);
        
        return new String(chars);
    }
    
}
