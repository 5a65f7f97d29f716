/*
 * Maps each member of a MultiHull to that member's own ExclusiveGroup, so composite motion and
 * intersection work can hand every member its matching group. MultiHull.createExclusiveGroup fills
 * it through add, and callers then walk the keys and fetch each child group. The vertex-key and
 * segment queries of the base type are not carried by this composite group.
 */
package quaronia.environment.shape;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MultiHullExclusiveGroup extends ExclusiveGroup {
	
	/**
	 * A HashMap keyed by hull, so iteration order is not insertion order, and adding the same hull
	 * again replaces its earlier group.
	 */
	private Map groups;
	
	private final MultiHull hull;
	
	public MultiHullExclusiveGroup(MultiHull multihull) {
		this.hull = multihull;
		// Sized from the member count at construction; members added later still fit, because the
		// map grows.
		this.groups = new HashMap(MultiHull.getHulls(multihull).size());
	}
	
	public void add(Hull hull1, ExclusiveGroup exclusivegroup) {
		this.groups.put(hull1, exclusivegroup);
	}
	
	public Iterator getExclusiveGroupKeyIterator() {
		return this.groups.keySet().iterator();
	}
	
	/**
	 * Returns null for a key that was never added.
	 */
	public ExclusiveGroup getExclusiveGroup(Object obj) {
		return (ExclusiveGroup) this.groups.get(obj);
	}

	@Override
	public Set getExclusiveVertexKeys() {
		throw new UnsupportedOperationException(decodeString(""));
	}

	@Override
	public void fireChangeExclusiveVertexKeys() {}

	@Override
	public Set getExclusiveSegments(IView view, IHullOwner owner) {
		// Returns null rather than a set, so callers must check before iterating.
		return null;
	}
	
	/**
	 * Uses the same position-cycled XOR scheme as the helper in MultiHull, with its own five keys.
	 */
	private static String decodeString(String s) {
        char[] aValues = s.toCharArray();
        boolean flag = aValues.length > 1;
        boolean altFlag = flag;
        int key;
        if (aValues.length == 0) return "";
        for (int i = 0; !altFlag || i < aValues.length; i++) {
            int value = aValues[i];
            switch (i % 5) {
                case 0:
                    key = 'n';
                    break;
                case 1:
                    key = '^';
                    break;
                case 2:
                    key = 'S';
                    break;
                case 3:
                    key = 'J';
                    break;
                default:
                    key = 'S';
            }
            aValues[i] = (char) (value ^ key);
            altFlag = true;
        }
        return new String(aValues);
    }
}
