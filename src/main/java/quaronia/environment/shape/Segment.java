/*
 * Mutable line segment between two Coords references, with a pairwise intersection test. The
 * endpoints are public and can also be replaced through the setters.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class Segment implements ISegment {
	
	public Coords a;
	public Coords b;

	/**
	 * Stores the given references, not copies, so changes to those Coords objects show up in the
	 * segment.
	 */
	public Segment(Coords coords, Coords coords1) {
		this.a = coords;
		this.b = coords1;
	}
	
	public void add(Coords coords) {
		this.a.add(coords);
		this.b.add(coords);
	}
	
	/**
	 * Delegates to Coords.segsIntersect with both endpoint pairs, so any ISegment can be tested,
	 * not just a Segment.
	 */
	public boolean isIntersect(ISegment isegment) {
		return Coords.segsIntersect(this.a, this.b, isegment.getA(), isegment.getB());
	}
	
	public Coords getA() {
		return this.a;
	}
	
	public Coords getB() {
		return this.b;
	}
	
	public void setA(Coords coords) {
		this.a = coords;
	}

	public void setB(Coords coords) {
		this.b = coords;
	}
	
}
