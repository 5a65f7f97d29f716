/*
 * Base for collision hulls. Many queries have a short form that fills in NO_VIEW via getNoView,
 * this hull's owner via getOwner, or a new IntersectionSet, and forwards to an abstract full form
 * that subclasses supply. getConvexHull computes the convex hull once per hull through
 * createConvexHull and keeps it in the shared HullCache. getOwner returns null here, so short
 * forms pass a null owner unless a subclass overrides it.
 */
package quaronia.environment.shape;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;

/**
* Hull
*******************************************************************************/
public abstract class Hull extends Shape {
    // *** Variables *******************************************************************************************

    public static final OverlapInfo NO_OVERLAP = new NoOverlap();
    /**
     * One shared instance serves as the default view for every hull.
     */
    public static final IView NO_VIEW = new NoView();

    // *** Construction ****************************************************************************************

    public IView getNoView() {
        return NO_VIEW;
    }

    // *** Information *****************************************************************************************

    public abstract Hull createConvexHull();

    public Hull getConvexHull() {
        // HullCache.get stores and returns a fresh entry on first lookup, so cacheInfo is never
        // null.
        HullCacheInfo cacheInfo = HullCache.getCache().get(this);
        // A null result from createConvexHull leaves the slot empty, so it would be recomputed on
        // the next call.
        if (cacheInfo.convexHull == null) cacheInfo.convexHull = this.createConvexHull();

        return cacheInfo.convexHull;
    }

    public abstract Iterator getCoordsIterator();
    public abstract Iterator getCoordsIterator(IView view);

    public java.awt.Shape getShape() {
        return this.getShape(getNoView());
    }
    public abstract java.awt.Shape getShape(IView view);

    /**
    * Indicates if this shape has edges.
    * @return boolean true if this object has at least one edge
    */
    public abstract boolean hasEdges();

    /**
    * Determines the min/max x and y coordinates relative to an offset.
    * @param offset offset subtracted from each vertex
    * @return dimensions of this shape
    */
    public PerspectiveDimensions getPerspectiveDimensions(Coords offset) {
        return this.getPerspectiveDimensions(offset, this.getNoView());
    }
    /**
     * The valid flag is dropped here; HullProxy overrides this to pass it through.
     */
    public PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view, boolean valid) {
        return this.getPerspectiveDimensions(offset, view);
    }
    public PerspectiveDimensions getPerspectiveDimensions(Coords offset, Coords viewOffset, double azimuth) {
        // A new View is built from the offset and azimuth on each call.
        return this.getPerspectiveDimensions(offset, new View(viewOffset, azimuth));
    }
    public abstract PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view);

    public boolean isPointInHull(Coords point) {
        return this.isPointInHull(point, this.getNoView());
    }
    public abstract boolean isPointInHull(Coords point, IView view);

    public boolean isIntersect(Coords base, Coords other) {
        return this.isIntersect(base, other, this.getNoView());
    }
    public abstract boolean isIntersect(Coords base, Coords other, IView view);
    public abstract boolean isIntersect(Hull other, IView view);
    public boolean isIntersect(Segment other) {
        return this.isIntersect(other, this.getNoView());
    }
    public abstract boolean isIntersect(Segment other, IView view);

    /**
     * Hulls without an owner return null; HullProxy returns the owner it was given.
     */
    public IHullOwner getOwner() {
        return null;
    }

    // *** Collection information ******************************************************************************

    public abstract ExclusiveGroup createExclusiveGroup(Coords base, IView view);

    public List createMotionElements(IView view1, IView view2) {
        // getOwner is declared IHullOwner, so this resolves to the owner overload, not the
        // ExclusiveGroup one; with the base getOwner the owner passed is null.
        return this.createMotionElements(view1, view2, this.getOwner());
    }

    public abstract List createMotionElements(IView view1, IView view2, ExclusiveGroup exclusiveGroup);
    public abstract List createMotionElements(IView view1, IView view2, IHullOwner otherOwner);
    public abstract List createMotionElements(IView view1, IView view2, IHullOwner otherOwner, ExclusiveGroup exclusiveGroup);

    protected Set findSegments(Set exclusiveVertexKeys, IView myView) {
        // Defaults the owner to this hull's own getOwner.
        return this.findSegments(exclusiveVertexKeys, myView, this.getOwner());
    }

    protected abstract Set findSegments(Set exclusiveVertexKeys, IView myView, IHullOwner otherOwner);

    public IntersectionSet findIntersections(List otherExclusiveSegments, IView myView, ExclusiveGroup exclusiveGroup) {
        // Chains through the IntersectionSet form below, so it also ends in the five-argument
        // method with getOwner as the owner.
        return this.findIntersections(otherExclusiveSegments, myView, exclusiveGroup, new IntersectionSet());
    }
    public IntersectionSet findIntersections(List otherExclusiveSegments, IView myView, ExclusiveGroup exclusiveGroup, IHullOwner otherOwner) {
        return this.findIntersections(otherExclusiveSegments, myView, exclusiveGroup, new IntersectionSet(), otherOwner);
    }
    public IntersectionSet findIntersections(List otherExclusiveSegments, IView myView, ExclusiveGroup exclusiveGroup, IntersectionSet intersectionSet) {
        return this.findIntersections(otherExclusiveSegments, myView, exclusiveGroup, intersectionSet, this.getOwner());
    }
    public abstract IntersectionSet findIntersections(List otherExclusiveSegments, IView myView, ExclusiveGroup exclusiveGroup, IntersectionSet intersectionSet, IHullOwner otherOwner);
}
