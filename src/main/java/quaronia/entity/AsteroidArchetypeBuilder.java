package quaronia.entity;

import quaronia.environment.shape.SegmentHull;
import quaronia.util.NodeListIter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

/**
 * Builds an AsteroidArchetype from its XML: the image and the hull, under
 * the same tags as a micro vehicle's.
 */
public class AsteroidArchetypeBuilder extends PhysicalEntityArchetypeBuilder
{
	public Resource create(Element root) throws Exception
	{
		AsteroidArchetype archetype = new AsteroidArchetype();
		NodeListIter iter = new NodeListIter(root);
		String imgID = extract(MicroVehicleArchetypeBuilder.IMG, iter);
		String hullID = extract(MicroVehicleArchetypeBuilder.HULL, iter);
		archetype.setImageResourceId(imgID);
		archetype.setHull((SegmentHull)ResourceManager.restore(hullID));
		return archetype;
	}

	public Document createDoc(Object r)
	{
		throw new UnsupportedOperationException();
	}
}
