package quaronia.tool.vehicle;

import quaronia.tool.xml.XMLUtil;
import quaronia.vehicle.DesignSchematic;
import quaronia.vehicle.GroupDef;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SchematicBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *All of the actions supported by the user interface are
 *managed by the this class.  Each action is dispatched
 *to the appropriate interface elements to keep them consistent 
 *with the respective actaion to be performed.
 *
 */

public class DesignShipCommandManager implements ActionListener {
	
	public static final String SAVE = "";
	public static final String OPEN = "";
	public static final String EXIT = "";
	public static final String ADD_MODULE = "";
	public static final String MODIFY_MODULE = "";
	public static final String GROUP = "";
	
	private DesignShip ship;
	private JFileChooser fileChooser;
	private JFrame addModuleFrame;
	private JFrame groupFrame;
	
	
	private GroupPanel groupPanel;
	
	//constructor
	public DesignShipCommandManager(DesignShip ship){
		this.ship = ship;
	}
	
	/**
	 * Dispatch the action to the appropriate method.
	 */
	public void actionPerformed(ActionEvent evt){
		try{
			String command = evt.getActionCommand();
			if(SAVE.equals(command)){
				saveSchematic();
			} else
			if(OPEN.equals(command)){
				openSchematic();
				
			} else
			if(EXIT.equals(command)){
				System.exit(0);
			} else
			if(ADD_MODULE.equals(command)){
				doAddModule();
			} else
			if(MODIFY_MODULE.equals(command)){
				doModifyModule();
			} else
			if(GROUP.equals(command)){
				doGroup();
			}
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Handler for opening a schematic
	 */
	private void openSchematic(){
		//create the file dialog
		if(fileChooser == null){
			fileChooser = new JFileChooser(
				new File("")
			);
		}
		int result = fileChooser.showOpenDialog(ship);
		if(result != JFileChooser.APPROVE_OPTION){
			return;
		}
		File file = fileChooser.getSelectedFile();
		if(file == null){
			return;
		}
		doOpen(file);
	}
	
	/**
	 * handle opening new ship schematic
	 * @param file
	 */
	public void doOpen(
		File file
	){
		try{
        	SchematicBuilder builder = new SchematicBuilder();
        	DesignSchematic  designSchematic = new DesignSchematic();
        	ship.setCurrentSchematic(designSchematic);
	        // read the document and build the schematic from it
	        builder.create(XMLUtil.getDocument(file).getDocumentElement(),designSchematic);
		} 
		catch(Exception ex){
			showError(decryptString("")+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	/**
	 *Handler for saving a schematic.
	 *
	 */
	private void saveSchematic(){
		Iterator it = GroupPanel.getGroupPanel().getGroupDefIterator();
		Schematic schematic = ship.getCurrentSchematic();
		while(it.hasNext()){
			schematic.addGroup((GroupDef)it.next());
		}
		if(fileChooser == null){
			fileChooser = new JFileChooser(new File(""));
		}
		int result = fileChooser.showSaveDialog(ship);
		if(result != JFileChooser.APPROVE_OPTION){
			return;
		}
		File file = fileChooser.getSelectedFile();
		if(file == null){
			return;
		}
		doSave(file);
	}
	
	/**
	 * handle saving a schematic to the file specified
	 * @param file
	 */
	public void doSave(
			File file
	){
		FileOutputStream out = null;
		try{
			//create builder
			SchematicBuilder builder = new SchematicBuilder();
			//create the document
			String str = XMLUtil.xmlToString(builder.createDoc(ship.getCurrentSchematic()));
			out = new FileOutputStream(file);
			PrintWriter writer = new PrintWriter(out);
			writer.print(str);
			writer.close();
			if(writer.checkError()) throw new IOException(file.getPath());
		}
		catch(Exception ex){		    
			 ex.printStackTrace();
			 JOptionPane.showMessageDialog(ship, ex.toString());
		}
		finally{
			try{
				if(out != null) out.close();
			}
			catch(Exception ex){
			}
		}		
	}
	
	/**
	 * Handler for adding a module to the ship.
	 *
	 */
	public void doAddModule() throws Exception{
		if(addModuleFrame == null){
			addModuleFrame = new JFrame();
			addModuleFrame.getContentPane().add(new AddModulePanel(ship.getDesignPanel().wizard, ship));
			addModuleFrame.pack();
		}
		addModuleFrame.setVisible(true);		
	}
	
	/**
	 * handle modifications to selected modules
	 *
	 */
	public void doModifyModule() throws Exception{
		ship.setInstructions(decryptString(""));
		ship.getDesignPanel().setMode(DesignPanel.POPUP_MODE);
	}
	
    /**
     * handle group building
     * @throws Exception
     */
	public void doGroup() throws Exception{			
		if(groupFrame == null){
			groupFrame = new JFrame();
		}
		groupPanel = GroupPanel.getGroupPanel();
		groupPanel.refresh();
		groupFrame.getContentPane().add(groupPanel);
		groupFrame.pack();
		groupFrame.setVisible(true);
	}
	
	/**
	 * Handler to report errors.
	 * @param string The string to report.
	 */
	private void showError(
	    String string
	){
		System.err.println(string);
	}
	
	/**
	 * Decode an obfuscated string literal.
	 */
	private static String decryptString(
			String str
	){
		char[] chars = str.toCharArray();
		for(int i=0;i<chars.length;i++){
			switch(i%5){
			case 0:
				chars[i] = (char)(chars[i] ^ 0x005F);
				break;
			case 1:
				chars[i] = (char)(chars[i] ^ 53);
				break;
			case 2:
				chars[i] = (char)(chars[i] ^ 78);
				break;
			case 3:
				chars[i] = (char)(chars[i] ^ 36);
				break;				
			default:
				chars[i] = (char)(chars[i] ^ 0x0036);
				break;
			}
		}
		return new String(chars);
	}


}
