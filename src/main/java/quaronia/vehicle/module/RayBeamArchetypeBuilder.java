/*
 * Builds a ray beam archetype from an XML element, leaving all field parsing to the shared emitter
 * parser.
 */
package quaronia.vehicle.module;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class RayBeamArchetypeBuilder extends EmitterArchetypeBuilder {

    public Resource create(Element e) throws Exception {
        RayBeamArchetype rbArchtype = new RayBeamArchetype();
        return parseArchetype(rbArchtype,e);
    }
}
