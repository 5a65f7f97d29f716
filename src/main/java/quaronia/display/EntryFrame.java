/*
 * Builds the one internal frame of entry buttons. Clicks from every button arrive at
 * actionPerformed, which can exit, open the create or join frame, show a message, or open the
 * Wizard. Opening another frame or the Wizard hides this frame. The static instance is made at
 * class load, so the private constructor runs once: it loads a properties file, registers a
 * shutdown hook that writes the properties back, lays out the buttons, and starts a
 * QuantityRequest that reports counts through fireQuantityRequestUpdate. fireFocusEvent and
 * fireExitEvent are the return paths that show this frame or the EntryWindow again.
 */
package quaronia.display;

import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.game.StartAstro;
import quaronia.misc.GuiSettings;
import quaronia.tool.vehicle.IWizardExitListener;
import quaronia.tool.vehicle.Wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import obrolia.locator.IQuantityRequester;
import obrolia.locator.QuantityRequest;

/**
 * This is the window that allows you to create a game, join a game,
 * open the Wizard, or exit.
 */
public class EntryFrame extends JInternalFrame implements ActionListener, IWizardExitListener, IQuantityRequester {

    public static final String START = "";
    public static final String JOIN = "";
    public static final String NEW_GAME = "";
    public static final String JOIN_GAME = "";
    public static final String DESIGN = "";
    public static final String TEST = "";
    public static final String EXIT = "";
    public static final String PROPERTIES_FILE = "";

    /**
     * Built eagerly at class load, and the private constructor keeps it the only instance, so
     * whichever thread first touches EntryFrame runs all the Swing setup below.
     */
    private static EntryFrame instance = new EntryFrame();
    /**
     * Filled from the file in loadProperties and written back only by the shutdown hook; no method
     * of this class reads or sets individual keys.
     */
    private Properties properties;
    /**
     * Stored by setInitializer and handed to the vessel selection frame when that frame is opened.
     */
    private Initializer initializer;

    //shows the quantity reported by the QuantityRequest
    private JButton quantityButton;

    /**
     * Returns the instance built at class load; no lazy creation or locking is involved.
     */
    public static EntryFrame getEntryFrame() {

	return instance;
    }

    /**
     * The order matters: the button panel, and so quantityButton, exists before the
     * QuantityRequest starts, because an update arriving earlier would find quantityButton still
     * null.
     */
    private EntryFrame() {

	super(transformText(""));

	putClientProperty(transformText(""), Boolean.TRUE);

	//load properties
	loadProperties();
		
	getContentPane().setLayout(new BorderLayout());
     
	//add the buttons
	getContentPane().add(createButtonPanel(), transformText(""));
        
	//adjust the window size
	GuiSettings.init(this);
	// pack sizes the frame from the buttons' preferred sizes, and EntryWindow.addToDesktop later
	// reads that size to centre the frame vertically.
	pack();

	//keep the quantity button updated
	new QuantityRequest(this);
    }

    /**
     *  @param msg Message to display to user.
     */
    public void doPopupMessage(String msg) {

	// Shows a modal internal dialog inside the desktop that holds this frame and returns once it
	// is dismissed.
	JOptionPane.showInternalMessageDialog(this, msg);
    }

    private void loadProperties() {

	// Makes a fresh Properties and registers the hook before reading, so the hook is in place even
	// when the file is absent or reading fails; in those cases it writes whatever the object holds
	// at shutdown.
	properties = new Properties();
	
	//store the properties on shutdown
	Runtime.getRuntime().addShutdownHook(new EntryFrame$StoreProperties(this));
		
	try {	
	    //read properties from file
	    File file = new File(transformText(""));
	    // A missing file is not an error, and the properties simply stay empty.
	    if (file.exists()) {
		
		FileInputStream fin = new FileInputStream(file);
		BufferedInputStream bin = new BufferedInputStream(fin);
		properties.load(bin);
	    }	
	} catch (Exception e) {
	    // Any read or format error is printed and swallowed, which can leave properties partly
	    // loaded, and construction carries on.
	    e.printStackTrace();
	}	
 
    }

    /**
     * Runs on the shutdown hook's thread during JVM exit, not on the Swing thread; it rewrites the
     * whole file, and like loading it only prints failures.
     */
    private void storeProperties() {

	try {
	    //feed properties into file
	    File file = new File(transformText(""));
	    // Opening the FileOutputStream truncates an existing file at once, so a failure later in
	    // store leaves the file empty or partial.
	    FileOutputStream fout = new FileOutputStream(file);
	    BufferedOutputStream bout = new BufferedOutputStream(fout);
	    properties.store(bout, transformText(""));
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void setInitializer(Initializer initializer) {
	
	this.initializer = initializer;
    }

    private Component createButtonPanel() {
       
	JPanel panel = new JPanel();
	GuiSettings.init(panel);
	// A four-row, one-column grid matches the four buttons placed in it; every button shares this
	// frame as its listener and is told apart only by its action command.
	panel.setLayout(new GridLayout(4, 1));
     
	JButton joinButton = new JButton(transformText(""));
	// Kept in a field, not a local, because fireQuantityRequestUpdate rewrites its label.
	quantityButton = new JButton(transformText(""));
	JButton newGameButton = new JButton(transformText(""));
	JButton joinGameButton = new JButton(transformText(""));
	JButton designButton = new JButton(transformText(""));
        
	GuiSettings.init(joinButton);
	GuiSettings.init(quantityButton);
	GuiSettings.init(newGameButton);
	GuiSettings.init(joinGameButton);
	GuiSettings.init(designButton);
     
	// These commands are what actionPerformed compares against, so each must stay equal to the
	// string tested in its branch there.
	joinButton.setActionCommand(transformText(""));
	quantityButton.setActionCommand(transformText(""));
	newGameButton.setActionCommand(transformText(""));
	joinGameButton.setActionCommand(transformText(""));
	designButton.setActionCommand(transformText(""));
               
	quantityButton.addActionListener(this);
	joinButton.addActionListener(this);
	newGameButton.addActionListener(this);
	joinGameButton.addActionListener(this);
	designButton.addActionListener(this);
                
	//joinGameButton is set up but not added to the panel
	panel.add(joinButton);
	panel.add(quantityButton);
	panel.add(newGameButton);
	panel.add(designButton);
 
	return panel;
    
    } //end of createButtonPanel
    
    public void fireQuantityRequestUpdate(int quantity) {

	// The label is a decoded prefix, the number, then a decoded suffix; a quantity of 3 puts the
	// character 3 between the two decoded parts.
	quantityButton.setText(transformText("") + quantity + transformText(""));
    
    }
    
    public void actionPerformed(ActionEvent e) {
     
	// Branches are tested from top to bottom and only the first match runs; a command that matches
	// none is ignored.
	if(transformText("").equals(e.getActionCommand())) {
	    
	    // Exits at once with no confirmation.
	    StartAstro.exit();
	} else if(transformText("").equals(e.getActionCommand())) {
	    
	    openCreateGameFrame();
	} else if(transformText("").equals(e.getActionCommand())) {
	    
	    openJoinGameFrame();
	} else if(transformText("").equals(e.getActionCommand())) {
	    
	    ScreenManager.showMessage(transformText(""));
	}  else if(transformText("").equals(e.getActionCommand())) {
	    
	    try {	

		// Screen state is cleaned up before the Wizard is built, the Wizard receives this frame as
		// its IWizardExitListener, and the EntryWindow is hidden only after the Wizard is shown.
		ScreenManager.getScreenManager().cleanup();
		
		//open the Wizard and hide the EntryWindow
		Wizard wizard = new Wizard(this);
		wizard.show();
		EntryWindow.getEntryWindow().setVisible(false);
	    } catch (Exception ex) {
		
		ex.printStackTrace();
		// If any step fails, fireExitEvent brings the EntryWindow back, so the user is not left
		// without a window.
		fireExitEvent();
	    }
	}
    
    } //end of actionPerformed
    
    /**
     * Reverses the setVisible(false) done when the create or join frame is opened.
     */
    public void fireFocusEvent() {
	
	//shows the EntryFrame again
	setVisible(true);
    }
    
    //opens the frame for creating a game
    private void openCreateGameFrame() {

	// Each target is a shared instance; it is made visible before this frame hides, then show
	// brings it to the front and selects it.
	CreateGameFrame frame = CreateGameFrame.getCreateGameFrame();
	frame.setVisible(true);
	setVisible(false);
	frame.show();	
    }

    //opens the frame for joining a game
    private void openJoinGameFrame() {

	JoinGameFrame frame = JoinGameFrame.getJoinGameFrame();
	frame.setVisible(true);
	setVisible(false);
	frame.show();
    }

    private void openSelectVesselFrame() {

	SelectVesselFrame selectVessel = SelectVesselFrame.getSelectVesselFrame();
	selectVessel.setInitializer(initializer);
	selectVessel.setVisible(true);
	selectVessel.show();
    }

    /**
     * Exit-listener callback, also used after a failed Wizard launch; fireFocusEvent makes the
     * EntryWindow visible and registers it as main window before show, and any failure falls back
     * to a ScreenManager cleanup.
     */
    public void fireExitEvent() {

	try {

	    //shows the EntryWindow again
	    EntryWindow entryWindow = EntryWindow.getEntryWindow();
	    EntryWindow.getEntryWindow().fireFocusEvent();
	    entryWindow.show();
	} catch(Exception e) {

	    ScreenManager.getScreenManager().cleanup();
	}
    }

    /**
     * Package-private bridge that lets the shutdown-hook thread reach the private storeProperties.
     */
    static void storeFrameProperties(EntryFrame frame) {
	
	frame.storeProperties();
    }

    //decodes a stored string by xoring each character with a repeating key
    private static String transformText(String text) {

	// XOR with the same key sequence undoes itself, so applying this twice returns the input;
	// length is kept, and the key position restarts at zero on every call.
	char[] chars = text.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    // Keys repeat every five characters: positions 0, 5 and 10 use the first key, and
	    // positions 4, 9 and 14 use the last.
	    switch (i % 5) {
		case 0:
		    key = 48;
		    break;
		case 1:
		    key = 106;
		    break;
		case 2:
		    key = 111;
		    break;
		case 3:
		    key = 28;
		    break;
		default:
		    key = 36;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
    }
}
