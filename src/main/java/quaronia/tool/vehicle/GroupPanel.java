/*
 * Lets the user sort a ship's modules into named groups. refresh collects one GroupDef per group
 * name from the expected group list of each module node's default driver, fills the list,
 * registers this panel as the design panel's selection listener and switches that panel to group
 * mode. Choosing a name makes it the selected group and highlights its nodes. Each later selection
 * event toggles the clicked module's membership on both the GroupDef and the ModuleNode. An action
 * event clears highlights, restores normal mode and hides the frame.
 */
package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;
import quaronia.tool.vehicle.module.ModuleDesignComponent;
import quaronia.vehicle.GroupDef;
import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.ModuleNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GroupPanel extends JPanel implements ISelectionListener, ListSelectionListener, ActionListener
{
    private JInternalFrame frame;
    private DesignShip designShip;
    private JList list;
    private Map groupDefs;
    private Map componentMap;
    private GroupDef selectedGroup;
    private static GroupPanel instance;

    public GroupPanel( final JInternalFrame frame , final DesignShip designShip ) throws Exception
    {
        super();
        // Each new panel overwrites the static instance, so getGroupPanel returns the most
        // recently built one.
        instance = this;
        this.frame = frame;
        this.designShip = designShip;
        this.groupDefs = new HashMap();
        this.componentMap = new HashMap();
        this.buildUi();
        GuiSettings.init( this );
    }

    private void buildUi()
    {
        final JList j = this.list = new JList();
        GuiSettings.init( j );
        final JScrollPane s = new JScrollPane( j );
        GuiSettings.init( s );
        final JPanel p = new JPanel();
        p.add( s );
        GuiSettings.init( p );
        this.setLayout( new BorderLayout() );
        this.add( p , decode( "" ) );
        this.list.addListSelectionListener( this );
    }

    public void actionPerformed( final ActionEvent event )
    {
        clearHighlights();
        designShip.getDesignPanel().setMode( DesignPanel.NORMAL_MODE );
        frame.setVisible( false );
    }

    public static GroupPanel getGroupPanel()
    {
        return instance;
    }

    public void refresh()
    {
        final int flag = Wizard$Wizlet.stateFlag;
        final Iterator nodeIter = designShip.getCurrentSchematic().getModuleNodes().iterator();
        // with the state flag set, the first element is taken without checking hasNext()
        boolean checkNext = flag == 0;
        while ( true )
        {
            final Object current;
            // Group mode is only set once every node has been visited and the list rebuilt, so
            // selections made in that mode always have the full set of groups to choose from.
            if ( checkNext && !nodeIter.hasNext() )
            {
                resetList();
                this.designShip.getDesignPanel().setSelectionListener( this );
                current = this.designShip.getDesignPanel();
                if ( flag == 0 )
                {
                    ( (DesignPanel) current ).setMode( DesignPanel.GROUP_MODE );
                    return;
                }
            }
            else
            {
                current = nodeIter.next();
            }
            final ModuleNode m = (ModuleNode) current;
            final Iterator groupIter = m.getModuleArchetype().getDefaultDriver().getExpectedGroupList().iterator();
            boolean checkGroup = flag == 0;
            while ( !checkGroup || groupIter.hasNext() )
            {
                Object next = groupIter.next();
                while ( true )
                {
                    final ModuleGroup g = (ModuleGroup) next;

                    // A name already present keeps its first GroupDef. For example, if two modules
                    // both expect a group with the same name, the list gets one entry, and the
                    // class name stored is that of the first ModuleGroup seen.
                    if ( groupDefs.containsKey( g.getName() ) )
                        break;
                    final GroupDef d = new GroupDef( g.getName() , g.getClass().getName() );
                    next = groupDefs.put( g.getName() , d );
                    if ( flag == 0 )
                        break;
                }
                checkGroup = true;
            }
            checkNext = true;
        }
    }

    public void resetList()
    {
        final int flag = Wizard$Wizlet.stateFlag;
        // The names are copied in HashMap key order into a Vector, which replaces the list's
        // previous contents.
        final Vector v = new Vector();
        final Iterator groupIter = groupDefs.keySet().iterator();
        boolean checkNext = flag == 0;
        while ( true )
        {
            final Object next;
            if ( checkNext && !groupIter.hasNext() )
            {
                if ( flag == 0 )
                {
                    this.list.setListData( v );
                    return;
                }
                next = this.list;
            }
            else
            {
                next = groupIter.next();
            }
            v.add( (String) next );
            checkNext = true;
        }
    }

    public void fireSelection( final DesignComponent component )
    {
        final int flag = Wizard$Wizlet.stateFlag;
        final ModuleDesignComponent m = (ModuleDesignComponent) component;
        // Every selection is recorded, even with no group chosen, so highlightGroupNodes can later
        // find the component drawn for a node. The cast means only ModuleDesignComponent
        // selections are expected.
        this.componentMap.put( m.getModuleNode() , m );
        if ( this.selectedGroup == null )
                return;
        final ModuleNode moduleNode = ( (ModuleDesignComponent) component ).getModuleNode();
        // When Wizard$Wizlet.stateFlag is zero, the highlight becomes the inverse of current
        // membership. A clicked member loses its highlight and a clicked non-member gains it,
        // which matches the membership change made just below.
        boolean b = selectedGroup.hasModuleNode( moduleNode );
        if ( flag == 0 )
            b = !b;
        component.setHighlight( b );

        // Membership is held on both sides, the group's node set and the node's group list, and
        // both are changed together so they stay in step.
        if ( flag == 0 && selectedGroup.hasModuleNode( moduleNode ) )
        {
            this.selectedGroup.removeModuleNode( moduleNode );
            moduleNode.removeGroupDef( this.selectedGroup );
            return;
        }
        selectedGroup.addModuleNode( moduleNode );
        moduleNode.addGroupDef( this.selectedGroup );
    }

    public void valueChanged( final ListSelectionEvent event )
    {
        clearHighlights();
        // A selected value with no entry in groupDefs gives a null group, which
        // highlightGroupNodes skips.
        selectedGroup = (GroupDef) groupDefs.get( list.getSelectedValue() );
        this.highlightGroupNodes();
    }

    private void highlightGroupNodes()
    {
        if ( this.selectedGroup == null )
            return;
        final Iterator it = this.selectedGroup.getNodeIterator();
        boolean checkNext = Wizard$Wizlet.stateFlag == 0;
        while ( !checkNext || it.hasNext() )
        {
            final ModuleNode n = (ModuleNode) it.next();
            // componentMap supplies the component recorded for each member node, so highlighting
            // relies on fireSelection having seen that node.
            final ModuleDesignComponent m = (ModuleDesignComponent) componentMap.get( n );
            m.setHighlight( true );
            checkNext = true;
        }
    }

    private void clearHighlights()
    {
        designShip.getDesignPanel().unhighlightAll();
    }

    public Iterator getGroupDefIterator()
    {
        final int flag = Wizard$Wizlet.stateFlag;
        // The GroupDef values are collected into a new ArrayList, so iterating or removing through
        // the returned iterator leaves groupDefs untouched.
        final List l = new ArrayList();
        final Iterator it = this.groupDefs.keySet().iterator();
        boolean checkNext = flag == 0;
        while ( true )
        {
            if ( checkNext && !it.hasNext() && flag == 0 )
                return l.iterator();
            l.add( this.groupDefs.get( it.next() ) );
            checkNext = true;
        }
    }

    /**
     * Uses the same index-modulo-5 XOR scheme as the other panels, but with its own key
     * characters.
     */
    private static String decode( final String s )
    {
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        if ( length == 0 ) return "";
        int j = 0;
        // XOR with a five-character repeating key
        do
        {
            char operation = 0;
            switch ( j % 5 )
            {
            case 0:
                operation = '\032';
                break;
            case 1:
                operation = 'n';
                break;
            case 2:
                operation = '/';
                break;
            case 3:
                operation = '2';
                break;
            case 4:
                operation = '\f';
            }
            chars[j] = (char) ( chars[j] ^ operation );
            ++j;
        }
        while ( j < length );
        return new String( chars );
    }

}
