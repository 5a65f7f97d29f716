/*
 * Yields a hull's edges as segments from each vertex to the next, ending with one from the last
 * vertex back to the first. The constructor consumes the first vertex, so the source iterator
 * needs at least one.
 */
package quaronia.environment.shape;

import java.util.Iterator;

import obrolia.coords.Coords;

public class SegmentHull$SegmentIterator implements Iterator
{

	private Iterator coordsIterator;
	private Coords firstCoords;
	private Coords currentCoords;
	private SegmentHull hull;

	protected SegmentHull$SegmentIterator(SegmentHull hull, Iterator coordsIterator)
	{
		this.coordsIterator = coordsIterator;
		this.currentCoords = (Coords)coordsIterator.next();
		this.firstCoords = this.currentCoords;
		this.hull = hull;
	}

	public boolean hasNext()
	{
		// With three vertices A, B and C, this yields A-B, then B-C, then C-A, and only then is
		// firstCoords cleared.
		return this.coordsIterator.hasNext() || this.firstCoords != null;
	}

	public Object next()
	{
		Coords startCoords = this.currentCoords.copy();

		if (this.coordsIterator.hasNext())
			this.currentCoords = (Coords)this.coordsIterator.next();
		else
		{
			// Close the hull by joining the last vertex back to the first.
			this.currentCoords = this.firstCoords;
			this.firstCoords = null;
		}

		return new HullSegment(this.hull, startCoords, this.currentCoords);
	}

	public void remove()
	{
	}

}
