/*
 * A straight motion path between two hull vertices, whose endpoints are read from the shape owner
 * under the start and end views. It finds where the path crosses a hull segment as a fraction of
 * the path travelled, and tests whether the path starts inside a hull. Owners are taken from the
 * start vertex.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;
import obrolia.coords.NoIntersectionException;

public class MotionSegment extends MotionElement implements ISegment
{

    private HullVertex startVertex;
    private HullVertex endVertex;

    public MotionSegment(HullVertex startVertex, HullVertex endVertex)
    {
        this.startVertex = startVertex;
        this.endVertex = endVertex;
    }

    public IShapeElementOwner getOwner()
    {
        return startVertex.getOwner();
    }

    public IHullOwner getHullOwner()
    {
        return startVertex.getHullOwner();
    }

    public boolean isIntersect(ISegment otherSegment)
    {
        return Coords.segsIntersect(getA(), getB(), otherSegment.getA(), otherSegment.getB());
    }

    public IView getStart()
    {
        return startVertex.getView();
    }

    public IView getEnd()
    {
        return endVertex.getView();
    }

    public Coords getA()
    {
        return startVertex.getCoords();
    }

    public Coords getB()
    {
        return endVertex.getCoords();
    }

    public MotionIntersection findIntersection(IHullSegment hullSegment)
    {
        // The yes/no test runs first, so getIntersection is only asked when the segments meet.
        if (! Coords.segsIntersect(getA(), getB(), hullSegment.getA(), hullSegment.getB()))
        {
            return MotionIntersectionNegative.MOTION_INTERSECTION_NEGATIVE;
        }
        try
        {
            Coords location = Coords.getIntersection(getA(), getB(), hullSegment.getA(), hullSegment.getB());
            // This is the distance from start to crossing over the full length; for example,
            // A=(0,0), B=(10,0) and a crossing at (4,0) give 0.4.
            double timeIndex = getA().range(location) / getA().range(getB());

            return new MotionIntersectionPossitive(timeIndex, this, hullSegment, location);
        }
        catch (NoIntersectionException ex)
        {
            return MotionIntersectionNegative.MOTION_INTERSECTION_NEGATIVE;
        }
    }

    /**
     * Only the start point is tested, so a path that enters the hull later still does not start
     * within it.
     */
    public boolean startsWithin(Hull hull, IView view)
    {
        Coords startCoords = getA();
        return hull.isPointInHull(startCoords, view);
    }
}
