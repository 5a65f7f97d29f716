/*
 * An Edge between two vertices that also records its IEdgeOwner; the owner is set once at
 * construction and only read after.
 */
package quaronia.environment.shape;

import quaronia.util.Edge;
import quaronia.util.Vertex;

/**
 * HullEdge
 *
 */
public class HullEdge extends Edge {
    // *** Variables *******************************************************************************************

    private IEdgeOwner owner;

    // *** Construction ****************************************************************************************

    public HullEdge(IEdgeOwner owner, Vertex base, Vertex next) {
        // Java requires the super call first, so the owner is stored after the vertices are handed
        // to Edge.
        super(base, next);
        this.owner = owner;
    }

    // *** Information *****************************************************************************************

    public IEdgeOwner getOwner() {
        return this.owner;
    }
}
