package quaronia.tool.vehicle.module;

import java.awt.Dimension;

import javax.swing.JPanel;

/** This panel maintains the list modules for a given module family. */

public class SelectionPanel$FamilyPanel extends JPanel
{
    private final SelectionPanel owner;
    
    public SelectionPanel$FamilyPanel(SelectionPanel owner)
    {
        this.owner = owner;
    }
    
    
    /** Returns the preferred dimensions of the panel. The preferred height
     * is hard-coded to 200 pixels.
     */
    
    public Dimension getPreferredSize()
    {
        return new Dimension(SelectionPanel.DEFAULT_WIDTH, 200);
    }
    
    
    /** Returns the maximum dimension of this panel. */
    
    public Dimension getMaximumSize()
    {
        return getPreferredSize();
    }
    
    
    /** Returns the minimum dimension of this panel. */
    
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
