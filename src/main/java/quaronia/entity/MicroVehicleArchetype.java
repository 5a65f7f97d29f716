/*
 * Builds a MicroVehicle from the stored schematic, links it to this archetype, renders it and
 * gives it the archetype's hull.
 */
package quaronia.entity;

import quaronia.vehicle.Schematic;
import quaronia.vehicle.VehicleBuilder;

import obrolia.image.GraphicRenderer;
import obrolia.image.SingleImageRenderer;

public class MicroVehicleArchetype extends EntityArchetype implements IProjectileArchetype {
	
	private Schematic schematic;
	
	public void setSchematic(Schematic schematic) {
		this.schematic = schematic;
	}

	public Entity preCreate() throws Exception {
		MicroVehicle v;
		v = (MicroVehicle)(new VehicleBuilder().create(schematic));
		// Must precede firePartArrangementChange, which reads the image ID from the archetype and
		// renders nothing without one.
		v.setArchetype(this);
		v.firePartArrangementChange();
		v.setHull(getHull());
		return v;
	}
	
	public GraphicRenderer getGraphicRenderer(){
		return new SingleImageRenderer(getImageResourceID());
	}
}
