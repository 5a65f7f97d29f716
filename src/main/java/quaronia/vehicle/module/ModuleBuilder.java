/*
 * Turns a ModuleNode into a live Module. It reads the archetype's class name, creates an instance
 * reflectively, initializes it at the given location and azimuth with the next ID, and links it
 * back to the node. The XML methods create and createDoc return null.
 */
package quaronia.vehicle.module;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.Coords;
import obrolia.coords.Position;
import obrolia.resource.Resource;

/**
 * Class that dynamically constructs a module-instance from an
 * instance of a substantiated ModuleNode.
 *
 */
public class ModuleBuilder extends ArchetypeBuilder {

    public final static String CLASS_NAME = "";

    /**
     * IDs are unique only within one builder: the post-increment hands out 0, 1, 2 and so on.
     */
    private int nextModuleID = 0;

    public Resource create( Element protoElement ) throws Exception {
        return null;
    }

    public Document createDoc( Object obj ) throws Exception {
        return null;
    }

    public Module create( ModuleNode node, Coords location, int azimuth ) throws Exception {
        ModuleArchetype archetype = node.getModuleArchetype();
        String className = archetype.getModuleClass();
        Class mc = Class.forName( className );
        // newInstance needs an accessible no-argument constructor, and the cast fails for a class
        // that is not a Module.
        Module module = ( (Module) mc.newInstance() );
        module.initialize( archetype, node, new Position( location, XYEdge.radians( azimuth ) ), nextModuleID++ );
        // The node is linked only after initialize succeeds, so a failed initialization leaves the
        // node without this module.
        node.setModule( module );
        return module;
    }

}
