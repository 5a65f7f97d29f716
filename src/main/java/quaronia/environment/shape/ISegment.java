/*
 * A segment with endpoints A and B that tests whether it intersects another segment.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public interface ISegment
{
	public boolean isIntersect(ISegment otherSegment);
    public Coords getA();
    public Coords getB();
}
