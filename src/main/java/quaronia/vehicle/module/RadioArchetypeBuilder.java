/*
 * Builds a RadioArchetype from XML using only the shared archetype fields, because radios read no
 * fields of their own.
 */
package quaronia.vehicle.module;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class RadioArchetypeBuilder extends ModFixArchetypeBuilder {

	public Resource create( Element element ) throws Exception {
		return parseArchetype( new RadioArchetype(), element ); 
	}

}
