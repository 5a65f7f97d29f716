/*
 * Wraps a hull with a fixed view and forwards queries to the wrapped hull, in most cases after
 * joining the caller's view onto its own. createConvexHull passes no view, and the parameterless
 * getCoordsIterator uses the fixed view alone. The radius is the only value computed here, and it
 * is cached after the first request.
 */
package quaronia.environment.shape;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;

public class HullView extends HullProxy
{
    private IView view;

    private double radius;

    public HullView(Hull hull, IHullOwner owner, IView view)
    {
        super(hull, owner);

        // -1 marks the radius as not yet computed.
        this.radius = -1;
        this.view = view;
    }

    protected IView getView()
    {
        return view;
    }

    /**
     * Builds a new CompoundView on each call, with this object's view first and the caller's view
     * second.
     */
    protected IView combineView(IView view)
    {
        return new CompoundView(getView(), view);
    }

    public IView getNoView()
    {
        return getView();
    }

    public Hull createConvexHull()
    {
        return getHull().createConvexHull();
    }

    public java.awt.Shape getShape(IView view)
    {
        return getHull().getShape(combineView(view));
    }
    public PerspectiveDimensions getPerspectiveDimensions(Coords locationStart, IView view)
    {
        return getHull().getPerspectiveDimensions(locationStart, combineView(view));
    }
    /**
     * The cached value is only ever raised and is never reset, so it reflects the coordinates seen
     * when it was first computed.
     */
    public double getRadius()
    {
        // radius is computed lazily; a negative value means not yet computed
        if (radius < 0)
        {
            computeRadius();
        }
        return radius;
    }
    /**
     * Walks the coordinates under this object's own view and keeps the largest distance from
     * Coords.CENTER. If the iterator yields nothing, radius stays -1, so getRadius returns -1 and
     * repeats the walk on every call.
     */
    private void computeRadius()
    {
        for (Iterator coordsIterator = getCoordsIterator(); coordsIterator.hasNext();)
        {
            Coords coord = (Coords)coordsIterator.next();
            updateRadius(coord);
        }
    }
    /**
     * Keeps the running maximum; for example, ranges 3, 5 and 4 starting from the initial -1 leave
     * radius at 5.
     */
    private void updateRadius(Coords coord)
    {
        double range = coord.range(Coords.CENTER);
        if (range > radius)
        {
            radius = range;
        }
    }
    public List createMotionElements(IView startView, IView endView, IHullOwner owner)
    {
        return getHull().createMotionElements(combineView(startView), combineView(endView), owner);
    }

    public ExclusiveGroup createExclusiveGroup(Coords location, IView view)
    {
        return getHull().createExclusiveGroup(location, combineView(view));
    }

    /**
     * Passes this proxy's own getOwner together with the exclusive group.
     */
    public List createMotionElements(IView startView, IView endView, ExclusiveGroup group)
    {
        return getHull().createMotionElements(combineView(startView), combineView(endView), getOwner(), group);
    }

    public List createMotionElements(IView startView, IView endView, IHullOwner owner, ExclusiveGroup group)
    {
        return getHull().createMotionElements(combineView(startView), combineView(endView), getOwner(), group);
    }

    protected Set findSegments(Set segments, IView view, IHullOwner hullOwner)
    {
        return getHull().findSegments(segments, combineView(view), getOwner());
    }

    /**
     * Only the view is joined; the motion elements, group and result set go to the wrapped hull
     * unchanged.
     */
    public IntersectionSet findIntersections(List motionElements, IView view, ExclusiveGroup group, IntersectionSet intersectionSet, IHullOwner hullOwner)
    {
        return getHull().findIntersections(motionElements, combineView(view), group, intersectionSet, hullOwner);
    }

    public boolean isPointInHull(Coords coords, IView view)
    {
        return getHull().isPointInHull(coords, combineView(view));
    }

    public boolean isIntersect(Coords a, Coords b, IView view)
    {
        return getHull().isIntersect(a, b, combineView(view));
    }

    public boolean isIntersect(Hull hull, IView view)
    {
        return getHull().isIntersect(hull, combineView(view));
    }

    public boolean isIntersect(Segment segment, IView view)
    {
        return getHull().isIntersect(segment, combineView(view));
    }

    /**
     * Uses this object's view alone, without combining; computeRadius depends on this.
     */
    public Iterator getCoordsIterator()
    {
        return getHull().getCoordsIterator(getView());
    }

    public Iterator getCoordsIterator(IView view)
    {
        return getHull().getCoordsIterator(combineView(view));
    }
}
