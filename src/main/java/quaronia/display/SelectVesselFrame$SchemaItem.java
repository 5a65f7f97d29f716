/*
 * Holds one entry of the vessel selection list; addSchematic sets the public schematic field
 * directly, and the cell renderer reads its name.
 */
package quaronia.display;

import quaronia.entity.Vehicle;
import quaronia.vehicle.Schematic;

import javax.swing.Icon;

public class SelectVesselFrame$SchemaItem {
	public Schematic schematic;
	private Vehicle vehicle;
	private Icon icon;
	private final SelectVesselFrame frame;
	public SelectVesselFrame$SchemaItem(SelectVesselFrame svf) {
		super();
		frame=svf;
	}
	public void setVehicle(Vehicle vehicle) {
	}
	public Vehicle getVehicle() {
		return vehicle;
	}
	
	public Icon getIcon() {
		return icon;
	}
}
