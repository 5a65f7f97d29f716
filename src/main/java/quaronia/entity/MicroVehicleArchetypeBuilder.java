/*
 * Reads the image, hull and schematic IDs from an XML element in that order, restores the
 * schematic and hull through ResourceManager, centers the schematic and stores all three on a new
 * archetype.
 */
package quaronia.entity;

import quaronia.environment.shape.SegmentHull;
import quaronia.util.NodeListIter;
import quaronia.vehicle.Schematic;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;
import obrolia.resource.ResourceManager;

public class MicroVehicleArchetypeBuilder extends Builder {
	public static final String IMG = "";
	public static final String HULL = "";
	public static final String SCHEMATIC = "";

	public Resource create(Element root) throws Exception {
		boolean locked = Entity.observersLocked;
		MicroVehicleArchetype archetype = new MicroVehicleArchetype();
		NodeListIter iter = new NodeListIter(root);
		String imgID = extract(decode(""), iter);
		String hullID = extract(decode(""), iter);
		String schematicID = extract(decode(""), iter);
		Schematic schematic = (Schematic)(ResourceManager.restore(schematicID));
		schematic.center();
		SegmentHull hull = (SegmentHull)(ResourceManager.restore(hullID));

		archetype.setImageResourceId(imgID);
		archetype.setHull(hull);
		archetype.setSchematic(schematic);
		
		// When any resource listener is active, the shared observersLocked flag that Fold reads is
		// set to the opposite of the value captured at the start; otherwise it is left as it was.
		if(ResourceBase.activeListenerCount != 0)
			Entity.observersLocked = !locked;
		return archetype;
	}
	public Document createDoc(Object r){
		// Writing an archetype back to a document is not supported; every call throws.
		throw new RuntimeException(decode(""));
	}

	// XOR-decodes a string with a five-value repeating key.
	private static String decode(String s){
		char[] chars = s.toCharArray();
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch(i % 5){
				case 0: key = 20; break;
				case 1: key = 92; break;
				case 2: key = 80; break;
				case 3: key = 18; break;
				default: key = 38; break;
			}
			chars[i] ^= key;
			i++;
		} while(i < chars.length);
		return new String(chars);
	}
}
