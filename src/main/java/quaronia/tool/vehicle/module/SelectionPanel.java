package quaronia.tool.vehicle.module;

import quaronia.misc.GuiSettings;
import quaronia.tool.vehicle.AddModulePanel;
import quaronia.vehicle.module.ModuleArchetype;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import obrolia.resource.FileResourceManager;

/** <p>This class corresponds to the module selection panel in the three panel
 * module display. It allows the user to choose the module family from a list
 * of all module families specified in the resources, and then choose the module
 * from the list displayed for that module family.
 */
public class SelectionPanel extends JPanel
implements ListSelectionListener, ItemListener
{
    /** Root directory which is set in the resource manager for all resources. */
    
    public static final String MODULE_RESOURCE_ROOT = "";
    
    /** Directory under the root from which module archetypes will be loaded.
     * The contents of this directory will be searched recursively for module
     * files.
     */
    
    public static final String MODULE_RESOURCE_DIRECTORY = "";
    
    /** Default width of the panel in pixels. */
    
    public static final int DEFAULT_WIDTH = 175;
    
    /** Combo box which allows the user to select the module family from a
     * drop-down list.
     */
    
    private JComboBox familyCombo;
    
    /** List of the modules in the chosen module family. */
    
    private JList moduleList;
    
    /** Map of family names to the appropriate instance of {@link
     * SelectionPanel$FamilyInfo}. This is the centerpiece of the selection
     * panel.
     */
    
    private Map families;
    
    /** Loaded module archetypes keyed by their names. */
    
    private Map archetypesByName;
    
    /** Not used. */
    
    private Object reserved;
    
    /** List of listeners for when an archetype is selected from the list of
     * modules within a family.
     */
    
    private ArrayList selectionListeners;

    private AddModulePanel addModulePanel;
    
    
    /** This constructor initializes the objects and builds the ui. */
    
    public SelectionPanel(AddModulePanel addModulePanel)
    {
        this.addModulePanel = addModulePanel;
        
        selectionListeners = new ArrayList();
        families = new HashMap();
        archetypesByName = new HashMap();
        
        initLayout();
        buildUi();

        // Launch separate thread
        
        new SelectionPanel$FamilyLoader(this);
    }


    private void initLayout()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    

    /** Construct the UI and connect all of the listeners as appropriate. */

    private void buildUi()
    {
        setLayout(new BorderLayout());
        
        JPanel listsPanel;
        JPanel buttonPanel;
        
        { listsPanel = new JPanel();
          GuiSettings.init(listsPanel);
          listsPanel.setLayout(new BorderLayout());
          { JPanel l = new JPanel();
            GuiSettings.init(l);
            l.setLayout(new BorderLayout());
            JLabel familyLabel = new JLabel(xorText(""));
            GuiSettings.init(familyLabel);
            l.add(familyLabel, xorText(""));
            familyCombo = new JComboBox();
            GuiSettings.init(familyCombo);
            familyCombo.addItemListener(this);
            l.add(familyCombo, xorText(""));
            listsPanel.add(l, xorText(""));
          }

          { JPanel m = new SelectionPanel$FamilyPanel(this);
            GuiSettings.init(m);
            m.setLayout(new BorderLayout());
            JLabel moduleLabel = new JLabel(xorText(""));
            GuiSettings.init(moduleLabel);
            m.add(moduleLabel, xorText(""));
            moduleList = new JList();
            GuiSettings.init(moduleList);
            moduleList.addListSelectionListener(this);
            m.add(moduleList, xorText(""));
            
            listsPanel.add(m, xorText(""));
          }
    
          // Buttons whose commands go to the add-module panel and to the
          // design frame's command manager.
          buttonPanel = new JPanel();
          GuiSettings.init(buttonPanel);
          JButton f = new JButton(xorText(""));
          f.setActionCommand(xorText(""));
          f.addActionListener(addModulePanel);
          GuiSettings.init(f);
          JButton k = new JButton(xorText(""));
          k.setActionCommand(xorText(""));
          k.addActionListener(addModulePanel.getDesignFrame().getCommandManager());
          GuiSettings.init(k);
          buttonPanel.add(f);
          buttonPanel.add(k);
        }

        add(listsPanel, xorText(""));
        add(buttonPanel, xorText(""));
    }
    
    
    public void itemStateChanged(ItemEvent e)
    {
        String family = (String) familyCombo.getSelectedItem();
        
        try
        {
            loadFamily(family);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    
    public void valueChanged(ListSelectionEvent e)
    {
        SelectionPanel$FamilyInfo f = (SelectionPanel$FamilyInfo) families.get((String)familyCombo.
            getSelectedItem());
        f.selected = moduleList.getSelectedIndex();
        
        String modName = (String) moduleList.getSelectedValue();
        
        fireSelection((ModuleArchetype) archetypesByName.get(modName));
    }
    
    
    /** Loads all of the module archetypes in the indicated family the first
     * time it is chosen, then fills the module list and restores the
     * selection last made in that family.
     */
    
    private void loadFamily(String family)
    throws Exception
    {
        SelectionPanel$FamilyInfo info = ((SelectionPanel$FamilyInfo)families.get(family));
        
        Set set;
        if ((set = info.moduleSet) == null)
        {
            info.moduleSet = new TreeSet();
            
            File files [] = info.directory.listFiles(
                new SelectionPanel$ModuleFileFilter());
            
            for (int filesLength = files.length, j = 0;
                 j < filesLength; j++)
            {
                ModuleArchetype ma = (ModuleArchetype)
                    FileResourceManager.getFileResourceManager().
                    restoreAbsolute(files[j]);
                
                archetypesByName.put(ma.getName(), ma);
                info.moduleSet.add(ma.getName());
            }
            
            set = info.moduleSet;
        }
        
        { Iterator s = set.iterator();
          Vector v = new Vector();
        
          for (; s.hasNext();)
          {
              v.add(s.next());
          }
        
          moduleList.setListData(v);
          moduleList.setSelectedIndex(info.selected);
        }
    }
    
    
    /** Fire a selection event when a module has been selected from the current
     * panel. This creates an {@link EventObject} such that the current
     * ModuleArchetype object is the source of the event.
     */
    
    protected void fireSelection(ModuleArchetype archetype)
    {
        if (archetype == null)
            return;
        EventObject e = new EventObject(archetype);
        
        for (Iterator i = selectionListeners.iterator(); i.hasNext();)
        {
            ((SelectionListener)i.next()).selectionEvent(e);
        }
    }
    
    
    /** Add a listener to the list of listeners to be notified when a selection
     * is made from the list of module archetypes for this module family.
     *
     * @param listener Listener to be added.
     */
    
    public void addSelectionListener(SelectionListener listener)
    {
        selectionListeners.add(listener);
    }


    /** Returns the preferred dimensions of the panel. */
    
    public Dimension getPreferredSize()
    {
        return new Dimension(DEFAULT_WIDTH,
            (int)super.getPreferredSize().getHeight());
    }
    
    
    /** Returns the maximum dimensions of the panel. */
    
    public Dimension getMaximumSize()
    {
        return new Dimension(DEFAULT_WIDTH,
            (int)super.getMaximumSize().getHeight());
    }

    
    /** Returns the minimum dimensions of the panel. */
    
    public Dimension getMinimumSize()
    {
        return new Dimension(DEFAULT_WIDTH,
            (int)super.getMinimumSize().getHeight());
    }


    static JComboBox getFamilyCombo(SelectionPanel panel)
    {
        return panel.familyCombo;
    }


    static Map getFamilies(SelectionPanel panel)
    {
        return panel.families;
    }


    /** Decodes an obfuscated string literal. */

    private static String xorText(String text)
    {
      char chars[] = text.toCharArray();
      int len = chars.length;

      for (int x=0; x < len; x++)
      {
        char one = chars[x];
        int two;
        switch (x%5)
        {
          case 0: two=24; break;
          case 1: two=124; break;
          case 2: two=111; break;
          case 3: two=5; break;
          default: two=56; break;
        }
        chars[x] = (char) (one^two);
      }

      return new String(chars);
    }
}
