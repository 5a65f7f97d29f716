/*
 * A found intersection that stores the time index, the moving element, the hull element hit and
 * the meeting point, exactly as given at construction.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class MotionIntersectionPossitive extends MotionIntersection
{
	private double timeIndex;
	private MotionElement motionElement;
	private IHullElement hullElement;
    private Coords location;

	/**
	 * No arguments are checked; a null location makes getLocation throw a NullPointerException
	 * when it is called.
	 */
	public MotionIntersectionPossitive(double timeIndex, MotionElement motionElement, IHullElement hullElement, Coords location)
	{
		this.timeIndex = timeIndex;
		this.motionElement = motionElement;
		this.hullElement = hullElement;
        this.location = location;
	}

    public boolean hasIntersect()
    {
        return true;
    }

	public double getTimeIndex()
	{
		return timeIndex;
	}

	public MotionElement getMotionElement()
	{
		return motionElement;
	}

	public IHullElement getHullElement()
	{
		return hullElement;
	}

    public Coords getLocation()
    {
        return location.copy();
    }
}
