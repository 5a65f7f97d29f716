/*
 * Vehicle variant drawn as its modules plus one extra image layer taken from its archetype, with
 * each module drawn by a MicroModuleRenderer. Its tactical view uses one shared hostile renderer,
 * and it can always be reclaimed.
 */
package quaronia.entity;

import quaronia.image.HostileTacVesselRenderer;
import quaronia.image.MicroModuleRenderer;
import quaronia.image.ModuleRenderer;
import quaronia.image.MultiModuleRenderer;
import quaronia.vehicle.module.Module;

import java.util.List;

import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;

public class MicroVehicle extends Vehicle {
	
	public static final String EMPTY_PIXEL = "";
	
	public static final String DUMB_MODULE = "";

	public static final GraphicRenderer DEFAULT_MICRO_VEHICLE_TACTICAL_GRAPHIC_RENDERER = new HostileTacVesselRenderer();
	
	public void firePartArrangementChange() {
		// Failures are printed, not thrown, so the previous renderer stays in place.
		try {
			setGraphicRenderer(createGraphicRenderer(getModules()));
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public GraphicRenderer createGraphicRenderer(List modules) throws Exception {
		// Without an archetype there is no image to layer, so null is returned; the casts below
		// expect the superclass renderer to be a MultiModuleRenderer and the archetype a
		// MicroVehicleArchetype.
		if(getArchetype() == null) return null;
		MultiModuleRenderer renderer = (MultiModuleRenderer)super.createGraphicRenderer(modules);
		String imageID = ((MicroVehicleArchetype)getArchetype()).getImageResourceID();
		Position position = new Position(new CoordsDouble(), 0);
		renderer.addRenderer(new ModuleRenderer(imageID, decode(""),
				Integer.MAX_VALUE, position));
		return renderer;
	}

	public ModuleRenderer getModuleRenderer(Module m) throws Exception {
		return new MicroModuleRenderer(decode(""), m);
	}
	
	public GraphicRenderer getTacticalGraphicRenderer() {
		return DEFAULT_MICRO_VEHICLE_TACTICAL_GRAPHIC_RENDERER;
	}
	
	public boolean canReclaim(){
		return true;
	}

	// XOR-decodes a string with a five-value repeating key.
	private static String decode(String s){
		char[] chars = s.toCharArray();
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch(i % 5){
				case 0: key = 66; break;
				case 1: key = 125; break;
				case 2: key = 87; break;
				case 3: key = 77; break;
				default: key = 74; break;
			}
			chars[i] ^= key;
			i++;
		} while(i < chars.length);
		return new String(chars);
	}
}
