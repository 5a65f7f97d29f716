/*
 * Models a vehicle layout as a set of module nodes whose positions and azimuths come from subclass
 * hooks, and derives bounding corners, a center and a hash from them. getCorners scans each node's
 * edge, center() takes the midpoint of those corners, moves placement through placeModule and then
 * recomputes the center, and getCenter runs center() lazily on first use. Named group definitions
 * are kept in a map, and change events are passed to one optional listener. Center and hash state
 * are guarded by the object's monitor.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ConnectorNode;
import quaronia.vehicle.module.ModuleArchetype;
import quaronia.vehicle.module.ModuleNode;
import quaronia.vehicle.module.XYEdge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.ResourceBase;

/**
 * A model of a Vehicle containing ModuleNodes
 */
public abstract class Schematic extends ResourceBase {

    private String name;
    private SchematicChangeListener changeListener;
    private Schematic$Point center;
    private Map groups;
    /**
     * Resolved once at class initialization: loadClass finds a class by a name produced by xor,
     * caches the Class in classCache and keeps only its name. If no such class exists,
     * initialization fails with NoClassDefFoundError.
     */
    public static final String DEFAULT_VEHICLE_CLASS = (Schematic.classCache == null
            ? (Schematic.classCache = loadClass(xor(""))) : Schematic.classCache).getName();
    /**
     * Each new schematic starts with the default class name until setVehicleClass replaces it.
     */
    private String vehicleClass = DEFAULT_VEHICLE_CLASS;
    //cached hash value of the schematic
    private int hashCache;

    /**
     * create an empty schematic
     */
    public Schematic() {
        groups = new HashMap();
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleClass() {
        return this.vehicleClass;
    }

    public boolean isCacheable() {
        return false;
    }

    /**
     * must be implemented to return a cost for the ship
     *
     */
    public abstract int getCost();

    /**
     * @return the mass of the vehicle
     */
    public abstract int getMass();

    /**
     * @return true if this vehicle has any controller or computers installed,
     * false otherwise
     */
    public abstract boolean hasController();

    /**
     * provides subschematics that are loaded or connected to this node
     */
    public abstract List createSubSchematicList(ModuleNode node);

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void addGroup(String group, String name) {
        GroupDef def = new GroupDef(group, name);
        this.addGroup(def);
    }

    public void addGroup(GroupDef def) {
        // Defs are keyed by their own name, so adding a second def with the same name replaces the
        // first, and getGroupDef returns null for names never added.
        groups.put(def.getName(), def);
    }

    public GroupDef getGroupDef(String group) {
        return (GroupDef) groups.get(group);
    }

    protected Map getGroups() {
        return groups;
    }

    public synchronized Coords getCenter() {
        // The first call runs center(), which moves module placement as well as setting center.
        // Later calls reuse the stored point and return a fresh CoordsDouble each time.
        if (center == null) {
            center();
        }
        return new CoordsDouble(center.x, center.y);
    }

    public void setChangeListener(SchematicChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void fireChangeEvent(SchematicChangeEvent event) {
        // The event's modified object must be a ModuleNode, or this cast throws ClassCastException
        // before the listener is reached.
        this.getXYEdge(((ModuleNode) event.getModified()));
        // Only one listener is held, and with none set the event goes no further.
        if (changeListener != null) {
            changeListener.schematicChangeEvent(event);
        }
    }

    public abstract Coords getCoords(ModuleNode node);

    public abstract int getAzimuth(ModuleNode node);

    public abstract Set getModuleNodes();

    public abstract List getAvailableConnectorNodes(ModuleNode node, ConnectorNode surrogate);

    protected abstract void placeModule(ModuleNode node, XYEdge xyEdge) throws ModuleCollisionException;

    protected abstract XYEdge getXYEdge(ModuleNode node);

    /**
     * return the least and most corners of the vessel
     */
    public Schematic$Corners getCorners() {
        Schematic$Point least = new Schematic$Point();
        Schematic$Point most = new Schematic$Point();
        Iterator it = getModuleNodes().iterator();
        // With no modules both corners keep their default (0,0), so an empty ship's center is the
        // origin.
        if (!it.hasNext()) {
            // handle empty ship: both corners at the origin
            Schematic$Corners empty = new Schematic$Corners();
            empty.least = least;
            empty.most = most;
            return empty;
        }
        // The first node seeds both corners, which keeps least <= most on each axis, so the
        // else-if below is enough because a value cannot be both below least and above most.
        // Example: edges (2,5), (-1,7) and (4,-3) give least (-1,-3) and most (4,7).
        ModuleNode moduleNode = (ModuleNode) it.next();
        XYEdge xyEdge = getXYEdge(moduleNode);
        least.x = xyEdge.getX();
        least.y = xyEdge.getY();
        most.x = xyEdge.getX();
        most.y = xyEdge.getY();
        while (it.hasNext()) {
            moduleNode = (ModuleNode) it.next();
            xyEdge = getXYEdge(moduleNode);
            //compute corners
            if (xyEdge.getX() < least.x) {
                least.x = xyEdge.getX();
            } else if (xyEdge.getX() > most.x) {
                most.x = xyEdge.getX();
            }
            if (xyEdge.getY() < least.y) {
                least.y = xyEdge.getY();
            } else if (xyEdge.getY() > most.y) {
                most.y = xyEdge.getY();
            }
        }
        Schematic$Corners schematicCorners = new Schematic$Corners();
        schematicCorners.least = least;
        schematicCorners.most = most;
        return schematicCorners;
    }

    /**
     * sets the center point halfway between the given corners
     */
    private void setCenter(Schematic$Corners corners) {
        center = new Schematic$Point();
        // Integer division truncates toward zero. For example, least.x = -3 and most.x = 4 give -3
        // + 7/2 = -3 + 3 = 0.
        center.x = corners.least.x + ((corners.most.x - corners.least.x) / 2);
        center.y = corners.least.y + ((corners.most.y - corners.least.y) / 2);
    }

    /**
     * shifts the schematic data by the negated center and recomputes the center
     */
    public synchronized Coords center() {
        Schematic$Corners corners = getCorners();
        Schematic$Point least = corners.least;
        Schematic$Point most = corners.most;
        setCenter(corners);

        // Negating the center gives the offset that moves the midpoint to (0,0).
        Schematic$Point adjustment = new Schematic$Point();
        adjustment.x = -this.center.x;
        adjustment.y = -this.center.y;

        for (Iterator it = getModuleNodes().iterator(); it.hasNext(); ) {
            ModuleNode moduleNode = (ModuleNode) it.next();
            XYEdge xyEdge = getXYEdge(moduleNode);
            // The new edge takes the offset position but keeps the original azimuth, so rotation
            // is preserved.
            xyEdge = new XYEdge(moduleNode, xyEdge.getX() + adjustment.x, xyEdge.getY() + adjustment.y, xyEdge.getAzimuth());
            // Placement failures, collisions included, are only printed to standard error, and the
            // method still goes on to recompute the center.
            try {
                this.placeModule(moduleNode, xyEdge);
            } catch (ModuleCollisionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }

        // Corners are read again after placement so that center reflects the layout as it now
        // stands.
        this.setCenter(getCorners());
        return new CoordsDouble(-adjustment.x, adjustment.y);
    }

    public synchronized int hashCode() {
        // Zero also means "not computed", so a schematic whose hash really is 0 rescans its
        // modules on every call. A nonzero value is returned as stored without rereading the
        // modules.
        if (hashCache != 0) {
            return hashCache;
        }
        computeHash();
        return hashCache;
    }

    private synchronized void computeHash() {
        hashCache = 0;
        // XOR makes the hash independent of iteration order, but two nodes of the same archetype
        // cancel out: identical IDs contribute h ^ h = 0.
        for (Iterator it = getModuleNodes().iterator(); it.hasNext(); ) {
            ModuleNode moduleNode = (ModuleNode) it.next();
            ModuleArchetype module = moduleNode.getModuleArchetype();
            hashCache ^= module.getResourceID().hashCode();
        }
    }

    public void printXYEdges() {
        for (Iterator it = getModuleNodes().iterator(); it.hasNext(); ) {
            ModuleNode moduleNode = (ModuleNode) it.next();
            XYEdge xyEdge = getXYEdge(moduleNode);
            // Prints one line per node, with x and y joined by a separator string produced by xor.
            System.out.println(xyEdge.getX() + xor("") + xyEdge.getY());
        }
    }
    static Class classCache;

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so that it can be called
     * from a static initializer, which cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        Class c = null;
        try {
            c = java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    }
    //flag read by the obfuscated control flow
    public static boolean controlFlag = false;

    private static String xor(String str) {
        // Each character is XORed with a key chosen by its index modulo 5 from a fixed cycle of
        // five values. Because XOR is its own inverse, applying the method twice restores the
        // input.
        char[] buf = str.toCharArray();
        int len = buf.length;
        // Empty input must return here, because the do-while runs its body once before testing the
        // index.
        if (len == 0) return "";
        int i = 0;

        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 44;
                    break;
            }
            buf[i] = (char) (buf[i] ^ key);
            i++;
        } while (i < len);
        return new String(buf);
    }
}
