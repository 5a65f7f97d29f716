/*
 * A segment between two coordinates that keeps the shape segment owner given at construction and a
 * hull owner attached later through setHullOwner.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class HullSegment extends Segment implements IHullSegment
{
    private IHullOwner hullOwner;
    private IShapeSegmentOwner segmentOwner;

    public HullSegment(IShapeSegmentOwner segmentOwner, Coords a, Coords b)
    {
        super(a, b);
        this.segmentOwner = segmentOwner;
    }

    public void setHullOwner(IHullOwner hullOwner)
    {
        this.hullOwner = hullOwner;
    }

    /**
     * Returns null until setHullOwner has been called.
     */
    public IHullOwner getHullOwner()
    {
        return hullOwner;
    }

    public IShapeElementOwner getOwner()
    {
        return segmentOwner;
    }
}
