/*
 * Wraps another hull and forwards each query to it, adding an optional owner. In the owner-aware
 * calls for motion elements, segment lookup and intersections, the owner argument from the caller
 * is dropped and the proxy's own getOwner is passed instead, so the wrapped hull sees the proxy's
 * owner. getConvexHull is inherited, so its cache entry is keyed on the proxy while the hull
 * itself comes from the wrapped hull's createConvexHull.
 */
package quaronia.environment.shape;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;

public class HullProxy extends Hull {
    // *** Variables *****************************************************************************************

    private IHullOwner owner;
    private Hull wrapped;

    // *** Construction ************************************************************************************

    public HullProxy(Hull wrappedHull) {
        wrapped = wrappedHull;
        // Without an owner, getOwner returns null, as in the base Hull.
        owner = null;
    }

    public HullProxy(Hull wrappedHull, IHullOwner owner) {
        wrapped = wrappedHull;
        this.owner = owner;
    }

    // *** Information *************************************************************************************

    public Hull getHull() {
        // Every forwarding method reaches the wrapped hull through this getter, so overriding it
        // redirects them all.
        return wrapped;
    }

    public IHullOwner getOwner() {
        return owner;
    }

    public Hull createConvexHull() {
        return this.getHull().createConvexHull();
    }

    public java.awt.Shape getShape(IView view) {
        return this.getHull().getShape(view);
    }

    public boolean hasEdges() {
        return this.getHull().hasEdges();
    }

    public PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view) {
        return this.getHull().getPerspectiveDimensions(offset, view);
    }

    public PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view, boolean valid) {
        // Unlike Hull's default, the valid flag is passed on to the wrapped hull.
        return this.getHull().getPerspectiveDimensions(offset, view, valid);
    }

    public double getRadius() {
        return this.getHull().getRadius();
    }

    public List createMotionElements(IView view1, IView view2, IHullOwner otherOwner) {
        // otherOwner is ignored; the proxy's owner goes in its place.
        return this.getHull().createMotionElements(view1, view2, this.getOwner());
    }

    public ExclusiveGroup createExclusiveGroup(Coords base, IView view) {
        return this.getHull().createExclusiveGroup(base, view);
    }

    public List createMotionElements(IView view1, IView view2, ExclusiveGroup otherExclusive) {
        // Forwards to the wrapped hull's four-argument form, inserting the proxy's owner.
        return this.getHull().createMotionElements(view1, view2, this.getOwner(), otherExclusive);
    }

    public List createMotionElements(IView view1, IView view2, IHullOwner otherOwner, ExclusiveGroup otherExclusive) {
        return this.getHull().createMotionElements(view1, view2, this.getOwner(), otherExclusive);
    }

    protected Set findSegments(Set exclusiveVertexKeys, IView myView, IHullOwner otherOwner) {
        // As above, the otherOwner argument is not passed on.
        return this.getHull().findSegments(exclusiveVertexKeys, myView, this.getOwner());
    }

    public IntersectionSet findIntersections(List segments, IView myView, ExclusiveGroup exclusiveGroup, IntersectionSet intersections, IHullOwner collider) {
        // The collider argument is replaced by the proxy's owner too.
        return this.getHull().findIntersections(segments, myView, exclusiveGroup, intersections, this.getOwner());
    }

    public boolean isPointInHull(Coords point, IView view) {
        return this.getHull().isPointInHull(point, view);
    }

    public boolean isIntersect(Coords base, Coords other, IView view) {
        return this.getHull().isIntersect(base, other, view);
    }

    public boolean isIntersect(Hull other, IView view) {
        return this.getHull().isIntersect(other, view);
    }

    public boolean isIntersect(Segment other, IView view) {
        return this.getHull().isIntersect(other, view);
    }

    public Iterator getCoordsIterator() {
        return this.getHull().getCoordsIterator();
    }

    public Iterator getCoordsIterator(IView view) {
        return this.getHull().getCoordsIterator(view);
    }
}
