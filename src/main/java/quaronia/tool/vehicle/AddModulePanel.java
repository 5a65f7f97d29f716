package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;
import quaronia.tool.vehicle.module.SelectionListener;
import quaronia.tool.vehicle.module.SelectionPanel;
import quaronia.vehicle.module.ModuleArchetype;
import quaronia.vehicle.module.ModuleNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JPanel;

import obrolia.coords.Coords;

/**
 * Wizard panel to choose a module archetype and add it to the schematic.
 */
public class AddModulePanel extends JPanel implements ActionListener, SelectionListener {

	private DesignShip designShip;
	private SelectionPanel selectionPanel;
	private ModuleArchetype selected;

	public AddModulePanel(Wizard wizard, DesignShip designShip) {
		super();
		this.designShip = designShip;
		selectionPanel = new SelectionPanel(this);
		selectionPanel.addSelectionListener(this);
		setLayout(new BorderLayout());
		add(selectionPanel, BorderLayout.CENTER);
		GuiSettings.init(this);
	}

	public DesignShip getDesignFrame() {
		return designShip;
	}

	public void selectionEvent(EventObject event) {
		selected = (ModuleArchetype) event.getSource();
	}

	/**
	 * Adds a node of the chosen archetype, placed from the middle of the
	 * design panel by the panel's add offset.
	 */
	public void actionPerformed(ActionEvent event) {
		if (selected == null)
			return;
		DesignPanel panel = designShip.getDesignPanel();
		Coords offset = panel.getAddOffset();
		designShip.getCurrentSchematic().addModuleNode(new ModuleNode(selected),
			panel.getWidth() / 2 + (int) offset.getX(),
			panel.getHeight() / 2 + (int) offset.getY());
	}
}
