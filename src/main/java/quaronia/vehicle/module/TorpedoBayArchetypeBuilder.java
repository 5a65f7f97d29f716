/*
 * Builds torpedo bay archetypes from XML elements through the inherited cannon parsing. It also
 * restores a projectile archetype through ResourceManager from what extract takes out of an
 * element.
 */
package quaronia.vehicle.module;

import quaronia.entity.IProjectileArchetype;

import org.w3c.dom.Element;

import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

public class TorpedoBayArchetypeBuilder extends CannonArchetypeBuilder {
    public Resource create(Element element) throws Exception {
        return create(element, new TorpedoBayArchetype());
    }

    public IProjectileArchetype restoreProjectileArchetype(Element element) throws Exception {
        return (IProjectileArchetype) ResourceManager.restore(extract(element));
    }
}
