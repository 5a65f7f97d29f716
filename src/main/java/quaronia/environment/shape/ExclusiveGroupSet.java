/*
 * Keeps a fixed hull and key set and answers segment queries by passing those keys to the hull's
 * findSegments; the change notice does nothing.
 */
package quaronia.environment.shape;

import java.util.Set;

public class ExclusiveGroupSet extends ExclusiveGroup {
    private Hull hull;
    private Set vertexKeys;

    protected ExclusiveGroupSet(Hull hull, Set exclusiveVertexKeys) {
        this.hull = hull;
        this.vertexKeys = exclusiveVertexKeys;
    }

    public Set getExclusiveVertexKeys() {
        return this.vertexKeys;
    }

    public void fireChangeExclusiveVertexKeys() {}

    public Set getExclusiveSegments(IView view, IHullOwner otherOwner) {
        return hull.findSegments(this.getExclusiveVertexKeys(), view, otherOwner);
    }
}
