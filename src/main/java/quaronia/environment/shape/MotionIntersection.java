/*
 * The abstract result of testing a motion element against a hull element, giving the time index,
 * the location and both elements.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public abstract class MotionIntersection
{
    public abstract boolean hasIntersect();

    public abstract double getTimeIndex();

    public abstract Coords getLocation();

    public abstract MotionElement getMotionElement();

    public abstract IHullElement getHullElement();

    /**
     * Returns a new two-element array holding the motion element's hull owner and then the hull
     * element's; on a negative result, getMotionElement throws first.
     */
    public IHullOwner[] getOwners()
    {
        IHullOwner thisHullOwner = getMotionElement().getHullOwner();
        IHullOwner otherHullOwner = getHullElement().getHullOwner();

        IHullOwner[] hullOwners = new IHullOwner[2];
        hullOwners[0] = thisHullOwner;
        hullOwners[1] = otherHullOwner;
        return hullOwners;
    }
}
