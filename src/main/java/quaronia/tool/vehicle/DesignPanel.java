package quaronia.tool.vehicle;

import quaronia.game.ScreenManager;
import quaronia.tool.vehicle.module.ModuleDesignComponent;
import quaronia.tool.vehicle.module.ModulePopupMenu;
import quaronia.vehicle.DesignSchematic;
import quaronia.vehicle.SchematicChangeEvent;
import quaronia.vehicle.SchematicChangeListener;
import quaronia.vehicle.module.ConnectorNode;
import quaronia.vehicle.module.FixtureArchetypeManipulator;
import quaronia.vehicle.module.FixtureIcon;
import quaronia.vehicle.module.ModuleFixture;
import quaronia.vehicle.module.ModuleNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class DesignPanel extends JPanel implements SchematicChangeListener {

	public static final int MODULE_LAYER = 1;
	public static final int FIXTURE_LAYER = 2;
	public static final int NORMAL_MODE = 1;
	
	public static final int POPUP_MODE = 2;
	public static final int GROUP_MODE = 3;
	public static final int POPUP_INPUT_MODE = 4;
	
	public static final int SELECT_COLOR 		= 0xFFFFFF;
	public static final int SELECT_BG_COLOR 	= 0x0000CC;
	
	public static final int SELECTED_COLOR 		= 0x0000FF;
	public static final int SELECTED_BG_COLOR 	= 0x000066;
	public static final Color DESIGN_PANE_BGCOLOR = new Color(0x0);
	
	//default frame width
	public static final int DEFAULT_WIDTH = 800;
	//default frame height
	public static final int DEFAULT_HEIGHT = 600;
	//how far to place modules if not dragged
	public static final double OFFSET = 50.0;
	//the panel used to add a component to
	private DesignLayeredPane layeredPane;
	//popup menu
	private ModulePopupMenu popupMenu;
	//parent panel
	private JPanel parentPanel;
	private ModifyPanel modifyPanel;
	//mouse listener that can be enabled or disabled
	private Focuser focuser;
	
	private PositioningManager positioningManager;
	//map nodes to components
	private HashMap componentMap;
	//the schematic
	private DesignSchematic schematic;
	//the mode that the design panel is in
	private int mode = NORMAL_MODE;
	private ISelectionListener selectionListener;
	private Set components = new HashSet();
	private Coords addOffset = new CoordsDouble();
	private JInternalFrame infoFrame;
	//the wizard shown over the panel
	Wizard wizard;
	//default constructor
	public DesignPanel(){
		this(new DesignSchematic(),null);
	}
	
	public DesignPanel(DesignSchematic schematic,JPanel parentPanel){
		this.setBackground(new Color(0x00000000));
		
		this.setSize(
			ScreenManager.getScreenManager().getWidthActual(),
			ScreenManager.getScreenManager().getHeightActual()
		);
		this.schematic = schematic;
		this.parentPanel = parentPanel;

		initialize();
		layoutComponents();
	}
	
	private void initialize(){
		positioningManager = new PositioningManager(this);
		popupMenu = new ModulePopupMenu(this);
		focuser = new Focuser();
		componentMap = new HashMap();
		schematic.setChangeListener(this);
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		infoFrame = createInfoFrame();
		infoFrame.setLocation(5,5);			
	}
	
	/**
	 * get the shared Info frame with cost and mass fields.
	 */
	private JInternalFrame createInfoFrame(){
		return InfoFrame.getFrame();
	}
	
	private void layoutComponents(){
		this.setLayout(new BorderLayout());
		layeredPane = new DesignLayeredPane();
		layeredPane.setBackground(DESIGN_PANE_BGCOLOR);
		layeredPane.setOpaque(true);
		this.add(layeredPane,decryptString(""));
		layeredPane.setVisible(true);

		//add the info frame to the layered pane
		layeredPane.add(infoFrame);
		infoFrame.setVisible(true);
		layeredPane.moveToFront(infoFrame);
	}
	
	protected void setMainFrame(JInternalFrame frame){
		layeredPane.setMainFrame(frame);
	}
	
	/**
	 * Show the wizard over this panel, in the design window.
	 */
	public void setWizard(Wizard wizard){
		this.wizard = wizard;
		setMainFrame(wizard);
		DesignWindow.getDesignWindow().setDesignPanel(this);
	}
	
	/**
	 * Get the offset used to position nodes added in quick succession.  The
	 * value of this offset increments until some threshold is reached.  At
	 * that time, the value is reset to place the new nodes at the left 
	 * side of the MainFrame and the offset is lowered to position the 
	 * any new nodes in an orderly fashion.
	 */
	public Coords getAddOffset(){
		return addOffset.getImmutable();
	}
	
	public void setMode(int mode){
		this.mode = mode;
	}
	
	public int getMode(){
		return mode;
	}
	
	public void schematicChangeEvent(SchematicChangeEvent evt){
		/*
		 * dispatch the modifcation to the relevent handler.
		 */
		if(evt.isAdd())
			addModuleComponent(
					(ModuleNode)evt.getModified()
			);
		else if(evt.isMove())
			updateModuleComponent(
					(ModuleNode)evt.getModified()
			);
		else if(evt.isRemove())
			removeModuleComponent(
					(ModuleNode)evt.getModified()
			);								
		this.repaint();
	}
	
	/**
	 * handler for a ModuleNode that is added to the schematic.
	 * @param node
	 */
	protected void addModuleComponent(ModuleNode node){
		
		/*
		 * position new nodes
		 */
		if(addOffset.getX()/(OFFSET*6.0) < 1.0){			
			addOffset = new CoordsDouble(
				addOffset.getX() + OFFSET,
				addOffset.getY()
			);
		} else {
			addOffset = new CoordsDouble(
				0.0,
				addOffset.getY()-2*OFFSET
			);	
		}
		ModuleDesignComponent component = new ModuleDesignComponent(node);
		components.add(component);
		component.setOffsets(layeredPane);		
		/*
		 * nodes without coords in the schematic are not shown
		 */
		Coords coords = schematic.getCoords(node);
		if(coords == null){
			return;
		}
		componentMap.put(node,component);
		component.addMouseListener(focuser);
		component.setXYEdge(schematic.getXYEdge(node));
		
		layeredPane.add(component);
		layeredPane.setLayer(component,MODULE_LAYER);
		layeredPane.moveToFront(component);
		
		InfoFrame.getFrame().setCost(schematic.getCost());
		InfoFrame.getFrame().setWeight(schematic.getMass());		
	}
	
	/**
	 * handler for a ModuleNode that has been moved.
	 * @param node
	 */
	protected void updateModuleComponent(ModuleNode node){		
		ModuleDesignComponent component = (ModuleDesignComponent)componentMap.get(node);
		component.setXYEdge(schematic.getXYEdge(node));
	}
	
	protected void removeModuleComponent(
			ModuleNode node
	){
		
		ModuleDesignComponent component = (ModuleDesignComponent)componentMap.get(node);
		componentMap.remove(node);
		component.removeMouseListener(focuser);
		layeredPane.remove(component);		
		layeredPane.repaint();		
		InfoFrame.getFrame().setCost(schematic.getCost());
		InfoFrame.getFrame().setWeight(schematic.getMass());		
	}	
	
	
	public void doJoinSelectSource(
		ModuleDesignComponent component
	){
		focuser.setEnabled(false);
		modifyPanel = new JoinPanel(this,component);
		List fixtureIcons = null;
		try{
			fixtureIcons = component.getFixtureIcons();
		}
		catch(Exception ex){
			ex.printStackTrace();		
			handleError(decryptString(""));
			removeFixtureIcons();
			return;
		}
		try{
			showConnectors(component,fixtureIcons);
		}
		catch(Exception ex){
			removeFixtureIcons();
			modifyPanel.handleError(ex);
		}
	}
	
	/**
	 * handler when source of join has been selected.
	 * @param component
	 * @param source
	 */
	public void doJoinSelectTarget(
			ModuleDesignComponent component,
			FixtureIcon source	
	){
		/*
		 * remove the fixture icons currently shown
		 */
		removeFixtureIcons();
		
		source.setPaint(new Color(SELECTED_COLOR));
		source.setBGColor(new Color(SELECTED_BG_COLOR));
		source.setBorderColor(new Color(SELECTED_COLOR));
		source.repaint();
		ModuleNode targetNode = component.getModuleNode();
		ModuleFixture moduleFixture = source.getFixture();
		ConnectorNode conNode = targetNode.getConnectorNodeForFixture(moduleFixture);
		
		
		
		List list = schematic.getAvailableConnectorNodes(targetNode,conNode);
		try{
			showConnectors(list);
		}
		catch(Exception ex){
			modifyPanel.handleError(ex);
			removeFixtureIcons();
		}
	}
	
	/**
	 * Join the connectors of the fixtures shown by the two icons.
	 * @param target
	 * @param source
	 */
	public void doJoin(
			FixtureIcon target,
			FixtureIcon source
	){
		ModuleFixture targetFixture = target.getFixture();
		ModuleFixture sourceFixture = source.getFixture();		
		
		ModuleDesignComponent componentA =
			(ModuleDesignComponent)target.getOverlayTarget();
		ModuleDesignComponent componentB =
			(ModuleDesignComponent)source.getOverlayTarget();
		
		ModuleNode nodeA = componentA.getModuleNode();
		ModuleNode nodeB = componentB.getModuleNode();

		ConnectorNode conNodeA = nodeA.getConnectorNodeForFixture(targetFixture);
		ConnectorNode conNodeB = nodeB.getConnectorNodeForFixture(sourceFixture);		

		try{
			schematic.joinConnectors(conNodeA,conNodeB);
		}
		catch(Exception ex){
			modifyPanel.handleError(ex);
		}
		removeFixtureIcons();
	}
	
	/**
	 * Handler to detach the passed ModuleNode from all other nodes.
	 * @param component
	 */
	public void doDetach(
		ModuleDesignComponent component
	){
		ModuleNode node = component.getModuleNode();
		node.detachAll();		
	}
	
	public void doRemove(
			ModuleDesignComponent component
	){
		doDetach(component);
		ModuleNode node = component.getModuleNode();
		schematic.removeModuleNode(node);
	}
	
	/**
	 * Remove all fixture icons and enable the focuser again.
	 */
	private void removeFixtureIcons(){
		Component[] components = layeredPane.getComponentsInLayer(FIXTURE_LAYER);
		for(int i=0;i<components.length;i++){
			layeredPane.remove(components[i]);
		}
		focuser.setEnabled(true);
		layeredPane.repaint();
	}
	
	public void showConnectors(List list) throws Exception{
		Iterator it = list.iterator();
		while(it.hasNext()){
			ConnectorNode conNode = (ConnectorNode)it.next();
			ModuleDesignComponent component = (ModuleDesignComponent)componentMap.get(
				conNode.getModuleNode()
			);
			showFixtureConnector(component,conNode.getModuleFixture());
		}
	}
	
	private void showFixtureConnector(ModuleDesignComponent component,ModuleFixture fixture) throws Exception{
		FixtureIcon icon = FixtureArchetypeManipulator.getIcon(fixture);		
		addFixtureIcon(component,icon);		
	}
	
	/**
	 * Show the given fixture icons over the component.
	 * @param component
	 * @param icons
	 * @throws Exception
	 */
	public void showConnectors(
			ModuleDesignComponent component,
			List icons
	) throws Exception{				
		Iterator it = icons.iterator();
		while(it.hasNext()){					
			addFixtureIcon(component,(FixtureIcon)it.next());
		}
	}
	
	/**
	 * Add a fixture icon over the component in the fixture layer.
	 * @param component
	 * @param icon
	 * @throws Exception
	 */
	private void addFixtureIcon(ModuleDesignComponent component,FixtureIcon icon) throws Exception{		
		if(modifyPanel.getMouseModifyListener() != null){
			icon.addMouseListener(
				modifyPanel.getMouseModifyListener()
			);
		}
		icon.setPaint(new Color(SELECT_COLOR));
		icon.setBGColor(new Color(SELECT_BG_COLOR));
		icon.setBorderColor(new Color(SELECT_COLOR));
		icon.setOverlayTarget(component);
		layeredPane.add(icon);
		layeredPane.setLayer(icon,FIXTURE_LAYER);
	}
	
	public void setSelectionListener(ISelectionListener selectionListener){
		this.selectionListener = selectionListener;
	}
	
	public void unhighlightAll(){		
		Component[] components = layeredPane.getComponentsInLayer(MODULE_LAYER);
		for(int i=0;i<components.length;i++){
			((DesignComponent)components[i]).setHighlight(false);
		}
	}
	
	/**
	 * Handler to report handle errors as results of operations.
	 * 
	 * @param string
	 */	
	public void handleError(String string){
		System.err.println(string);
	}
	
	/**
	 * Focuser is a mouse listener that can be temporarily disabled
	 * while another component is responding to mouse events.
	 */
	class Focuser extends MouseAdapter{
		
		private boolean enabled;
		private ModuleDesignComponent draggedComponent;
		
		private Focuser(){
			enabled = true;
			draggedComponent = null;
		}

		public synchronized void mousePressed(MouseEvent event){
			if(!enabled){
				return;
			}
			draggedComponent = (ModuleDesignComponent)event.getSource();
			layeredPane.moveToFront(draggedComponent);			
			if(
				getMode() == POPUP_MODE ||
				event.isPopupTrigger()
			){				
				popupMenu.show(
					(ModuleDesignComponent)event.getSource(), 
					event.getX(),
					event.getY()
				);
				setMode(POPUP_INPUT_MODE);				
				return;
			} 
			else
			if(getMode() == GROUP_MODE){
				selectionListener.fireSelection((ModuleDesignComponent)event.getSource());				
				return;
			}
			else
			if(getMode() == POPUP_INPUT_MODE){
				mode = NORMAL_MODE;
				return;
			} 
			positioningManager.setComponent(
						(ModuleDesignComponent)event.getSource(),
						event.getPoint()
			);			
		}
		
		public synchronized void mouseReleased(MouseEvent event){
			if(!enabled){
				return;
			}
			if(draggedComponent != null){
				try{
				schematic.moveModuleNode(
					draggedComponent.getModuleNode(),
					draggedComponent.getCoords()
				);
				components.remove(draggedComponent);
				if(components.size()<1){
					addOffset = new CoordsDouble();
				}
				layeredPane.moveToBack(draggedComponent);
				}catch(Exception ex){
				    ex.printStackTrace();
				}
				positioningManager.remove();
			}
			draggedComponent = null;
		}        

		public void setEnabled(boolean enabled){
			this.enabled = enabled;
		}
		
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
				chars[i] = (char)(chars[i] ^ 0x0016);
				break;
			case 1:
				chars[i] = (char)(chars[i] ^ 98);
				break;
			case 2:
				chars[i] = (char)(chars[i] ^ 97);
				break;
			case 3:
				chars[i] = (char)(chars[i] ^ 118);
				break;				
			default:
				chars[i] = (char)(chars[i] ^ 0x004A);
				break;
			}
		}
		return new String(chars);
	}
}
