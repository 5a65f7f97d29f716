/*
 * An abstract moving hull element that finds its intersection with a hull segment and tests
 * whether it starts inside a hull.
 */
package quaronia.environment.shape;

public abstract class MotionElement implements IHullElement
{
    public abstract IShapeElementOwner getOwner();

    public abstract IHullOwner getHullOwner();

    public abstract MotionIntersection findIntersection(IHullSegment segment);

    public abstract boolean startsWithin(Hull hull, IView view);
}
