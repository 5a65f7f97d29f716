package quaronia.tool.vehicle;

import quaronia.misc.GuiSettings;
import quaronia.vehicle.DesignSchematic;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The vessel being designed: owns the schematic, the DesignPanel that shows it
 * and the command manager that carries out the design commands.
 */
public class DesignShip extends JPanel {

	private DesignSchematic currentSchematic;
	private DesignPanel designPanel;
	private DesignShipCommandManager commandManager;
	private JLabel instructionsLabel;

	public DesignShip() {
		super();
		setLayout(new BorderLayout());
		instructionsLabel = new JLabel();
		add(instructionsLabel, BorderLayout.NORTH);
		GuiSettings.init(this);
		commandManager = new DesignShipCommandManager(this);
		setCurrentSchematic(new DesignSchematic());
	}

	public DesignPanel getDesignPanel() {
		return designPanel;
	}

	public DesignSchematic getCurrentSchematic() {
		return currentSchematic;
	}

	/**
	 * Makes the schematic the current one, shown in a new DesignPanel that
	 * takes over the wizard frame of the old one.
	 */
	public void setCurrentSchematic(DesignSchematic schematic) {
		DesignPanel old = designPanel;
		currentSchematic = schematic;
		designPanel = new DesignPanel(schematic, this);
		if (old != null)
			remove(old);
		add(designPanel, BorderLayout.CENTER);
		if (old != null && old.wizard != null)
			designPanel.setWizard(old.wizard);
	}

	public void setInstructions(String instructions) {
		instructionsLabel.setText(instructions);
	}

	public DesignShipCommandManager getCommandManager() {
		return commandManager;
	}
}
