/*
 * Builds a camera archetype by passing a fresh CameraArchetype and the XML root to the inherited
 * parseArchetype.
 */
package quaronia.vehicle.module.sensor;

import quaronia.vehicle.module.ModFixArchetypeBuilder;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class CameraArchetypeBuilder extends ModFixArchetypeBuilder
{

public Resource create(Element root) throws Exception
{
	return parseArchetype(new CameraArchetype(), root);
}

}
