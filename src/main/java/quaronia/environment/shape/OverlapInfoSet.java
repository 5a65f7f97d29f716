/*
 * Overlap result backed by a growable list of contact Coords; it reports overlap once at least one
 * point has been added.
 */
package quaronia.environment.shape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;

public class OverlapInfoSet extends OverlapInfo {
	
	private List overlaps;
	
	public OverlapInfoSet(int initialCapacity) {
		this.overlaps = new ArrayList(initialCapacity);
	}
	
	/**
	 * The default capacity of 20 is only a starting size; the list grows past it.
	 */
	public OverlapInfoSet() {
		this(20);
	}
	
	public boolean hasOverlap() {
		return this.overlaps.size() > 0;
	}
	
	protected void addOverlap(Coords coords) {
		this.overlaps.add(coords);
	}
	
	public int size() {
		return this.overlaps.size();
	}
	
	/**
	 * Iterates the live list, so adding points while iterating makes the iterator fail fast.
	 */
	public Iterator iterator() {
		return this.overlaps.iterator();
	}
}
