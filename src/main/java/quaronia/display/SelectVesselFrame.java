/*
 * Singleton internal frame where the player picks a vessel schematic and then joins or quits.
 * Building the list panel starts a background loader that feeds each schematic file back through
 * addSchematic. That method keeps an ordered name vector for display and a name-to-item map.
 * doJoin uses the map to turn the selected name back into its schematic, which it serializes to
 * XML for the initializer.
 */
package quaronia.display;

import quaronia.environment.CreationManager;
import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.game.StartAstro;
import quaronia.tool.xml.XMLUtil;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SchematicBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import obrolia.resource.FileResourceManager;

public class SelectVesselFrame extends JInternalFrame implements GuiConstants, ActionListener {
	
	static Class classCache;
	/**
	 * NAME_PROPERTY joins the name of a class found by loadClass with a suffix; classCache ensures
	 * that lookup runs only once.
	 */
	public static final String JOIN="",
		QUIT="",
		VESSEL_SELECTION_KEY="",
		NAME_PROPERTY=new StringBuffer().append((classCache==null ? (classCache=loadClass(decodeString(""))):classCache).getName()).append(decodeString("")).toString();
	public static final int ICON_WIDTH=16,
		ICON_HEIGHT=16;
	public static final String DEFAULT_NAME="";
	public static final String VESSEL_DIR="";
	/**
	 * Built eagerly when the class initializes, so the loader thread starts at that moment;
	 * getSelectVesselFrame returns this single object.
	 */
	private static SelectVesselFrame instance=new SelectVesselFrame();
	private Initializer initializer;
	private DefaultListModel listModel;
	private JList vesselList;
	private JButton joinButton;
	private JTable scoreTable;
	private JScrollPane scrollPane;
	/**
	 * A repeated schematic name adds a second list entry, but the map keeps only the later item.
	 */
	private Vector schematicNames=new Vector();
	private Map schematicItems=new HashMap();
		
	public static SelectVesselFrame getSelectVesselFrame() {
		return instance;
	}
	
	private SelectVesselFrame() {
		super(decodeString(""));
		getContentPane().setLayout(new BorderLayout());
		JPanel p=createVesselListPanel();
		getContentPane().add(p, decodeString(""));
		p=createButtonPanel();
		getContentPane().add(p, decodeString(""));
		pack();
	}
	
	
	public void fireFocusEvent() {
		refresh();
		DisplayFrame.getDisplayFrame().addToDesktop(this);
	}
	
	/**
	 * doJoin calls through this initializer, so it has to be set before a join is attempted.
	 */
	public void setInitializer(Initializer initializer) {
		this.initializer=initializer;
		refresh();
	}
	
	private JPanel createButtonPanel() {
		JPanel p=new JPanel();
		joinButton=new JButton(decodeString(""));
		JButton quitButton=new JButton(decodeString(""));
		joinButton.setActionCommand(decodeString(""));
		quitButton.setActionCommand(decodeString(""));
		joinButton.addActionListener(this);
		quitButton.addActionListener(this);
		p.add(joinButton);
		p.add(quitButton);
		return p;
	}
	
	private JPanel createTablePanel() {
		JPanel p=new JPanel();
		p.setLayout(new BorderLayout());
		p.add(new JLabel(decodeString("")), decodeString(""));
		scrollPane=new JScrollPane();
		refresh();
		p.add(scrollPane, decodeString(""));
		addFocusListener(new SelectVesselFrame$ResetScoreTable(this));
		return p;
	}
	
	private void refresh() {
	}
	
	private JPanel createInfoPanel() {
		JPanel p=new JPanel();
		String s=GuiProperties.getProperties().getProperty(decodeString(""),
			decodeString(""));
		p.add(new JLabel(new StringBuffer().append(decodeString("")).append(s).toString()));
		return p;
	}
	
	private JPanel createVesselListPanel() {
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(new JLabel(decodeString("")), decodeString(""));
		vesselList=new JList();
		JScrollPane sp=new JScrollPane(vesselList);
		// The loader thread starts immediately and calls addSchematic, which uses vesselList, so
		// the list must exist before this line.
		new SelectVesselFrame$LoadList(this);
		panel.add(sp, decodeString(""));
		return panel;
	}
	
	private JPanel createEmptyPanel() {
		return new JPanel();
	}
	
	/**
	 * The join command is checked first and returns. Quit hides this frame, shows the entry frame
	 * and calls StartAstro.exit. An exception on either path prints its trace, cleans up the
	 * screen manager and ends the process with status 1.
	 */
	public void actionPerformed(ActionEvent ae) {
		try {
			if (decodeString("").equals(ae.getActionCommand())) {
				doJoin();
				return;
			} if (decodeString("").equals(ae.getActionCommand())) {
				hide();
				setVisible(false);
				EntryFrame.getEntryFrame().setVisible(true);
				EntryFrame.getEntryFrame().show();
				StartAstro.exit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ScreenManager.getScreenManager().cleanup();
			System.exit(1);
		}
	}
	
	public void doJoin() {
		
		// The list holds names, not items. With nothing selected the key is null, the map lookup
		// yields null, and the early return is taken.
		String key=(String)vesselList.getSelectedValue();
		SelectVesselFrame$SchemaItem item=(SelectVesselFrame$SchemaItem)schematicItems.get(key);
		if (item==null) {
			System.out.println(decodeString(""));
			ScreenManager.showMessage(decodeString(""));
			return;
		}
		SchematicBuilder sb=new SchematicBuilder();
		String xmlString=XMLUtil.xmlToString(sb.createDoc(item.schematic));
		System.out.println(new StringBuffer().append(decodeString("")).append(initializer).toString());
		initializer.setSchematicXMLString(xmlString);
		try {
			initializer.enterGame();
			DisplayFrame.getDisplayFrame().showDisplay(); 
		} catch (Exception e) {
			System.out.println(new StringBuffer().append(decodeString("")).append(initializer.getHostName()).append(decodeString("")).toString());
			ScreenManager.showMessage(new StringBuffer().append(decodeString("")).append(initializer.getHostName()).append(decodeString("")).toString());
			e.printStackTrace();
			setVisible(false);
			EntryFrame.getEntryFrame().setVisible(true);
			EntryFrame.getEntryFrame().show();
		}
	}
	
	/**
	 * An exception from restoring the file or building the vehicle escapes before either
	 * collection changes. Each call resets the list to the whole name vector, and index 0 is
	 * selected only if nothing is selected yet.
	 */
	public void addSchematic(File f) throws Exception {
		SelectVesselFrame$SchemaItem item=new SelectVesselFrame$SchemaItem(this);
		item.schematic=(Schematic)FileResourceManager.getFileResourceManager().restoreAbsolute(f);
		item.setVehicle(CreationManager.getCreationManager().createVehicle(item.schematic));
		schematicNames.add(item.schematic.getName());
		schematicItems.put(item.schematic.getName(), item);
		vesselList.setListData(schematicNames);
		if (vesselList.getSelectedValue()==null)
			vesselList.setSelectedIndex(0);
	}
	
	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so this can run inside a
	 * static field initializer.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Package-level bridge that lets the focus listener reach the private refresh.
	 */
	static void refreshFrame(SelectVesselFrame svf) {
		svf.refresh();
	}
	private static String decodeString(String s) {
		char[] cArray=s.toCharArray();
		int i=cArray.length;
		if (i==0) return "";
		boolean z=i>1;
		int j=0;
		while (true) {
			if (z) {
				if (j<i)
					z=false;
				else
					return new String(cArray);
			}
			cArray[j]=(char)(cArray[j]^(switch(j%5) {
				case 0 : yield 34;
				case 1 : yield 71;
				case 2 : yield 59;
				case 3 : yield 15;
				default : yield 50;
			}));
			j++;
			if (i!=0) {
				z=true;
			}
		} 
	}
}
