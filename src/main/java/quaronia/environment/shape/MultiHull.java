/*
 * A composite hull that keeps an ordered list of member hulls and answers most shape queries by
 * looping over them. Coordinates are concatenated member by member, outlines are unioned into one
 * Area, and a point counts as inside if any member contains it. Radius and view-dependent
 * perspective dimensions come from getConvexHull() instead of from the members. Motion and
 * intersection work runs through a MultiHullExclusiveGroup built by createExclusiveGroup, which
 * pairs each member with its own group so that later calls can send each member its matching
 * group. Overlap and intersection tests against other hulls or segments are not supported and
 * throw UnsupportedOperationException.
 */
package quaronia.environment.shape;

import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class MultiHull extends Hull {
	
	/**
	 * Member hulls in insertion order, held as a raw list of Hull. It is filled through add and
	 * read by every aggregating method, and MultiHullExclusiveGroup reaches it through getHulls.
	 */
	private List hulls = new ArrayList();
	
	/**
	 * Gathers every member's coordinates into one list, duplicates included, and lets
	 * ConvexHullCreator wrap them all. With no members, the creator receives an empty list.
	 */
	public Hull createConvexHull() {
		Iterator hullIterator = this.hulls.iterator();
		List result = new ArrayList();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			for (Iterator _coords = _hull.getCoordsIterator(); _coords.hasNext();)
				result.add(_coords.next());
		}
		return ConvexHullCreator.create(result);
	}
	
	/**
	 * Unions each member's outline into a single Area, so overlapping members merge instead of
	 * leaving inner edges. With no members, the result is an empty Area.
	 */
	public java.awt.Shape getShape() {
		Area _area = new Area();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			_area.add(new Area(_hull.getShape()));
		}
		return _area;
	}
	
	/**
	 * Builds the same union as getShape(), but asks each member for its outline under the given
	 * view.
	 */
	public java.awt.Shape getShape(IView iview) {
		Area _area = new Area();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			_area.add(new Area(_hull.getShape(iview)));
		}
		return _area;
	}
	
	/**
	 * Reported true whatever the members are, even when there are none.
	 */
	public boolean hasEdges() {
		return true;
	}
	
	public void add(Hull hull) {
		this.hulls.add(hull);
	}
	
	/**
	 * Delegates to the three-argument overload with an origin CoordsDouble and zero.
	 */
	public PerspectiveDimensions getPerspectiveDimensions(Coords coords) {
		return getPerspectiveDimensions(coords, new CoordsDouble(0.0D, 0.0D), 0.0D);
	}
	
	public PerspectiveDimensions getPerspectiveDimensions(Coords coords, IView iview) {
		return getConvexHull().getPerspectiveDimensions(coords, iview);
	}
	
	/**
	 * Overlap against another hull is not supported for composites, so callers must avoid both
	 * findOverlap overloads.
	 */
	public OverlapInfo findOverlap(Hull hull, Coords coords) {
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	public OverlapInfo findOverlap(Hull hull, double d, double d1, Coords coords) {
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	/**
	 * Stops at the first member that contains the point under the view. An empty MultiHull
	 * contains nothing.
	 */
	public boolean isPointInHull(Coords coords, IView iview) {
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			if (_hull.isPointInHull(coords, iview))
				return true;
		}
		return false;
	}
	
	/**
	 * None of the three intersection tests works on a composite, so callers must test the member
	 * hulls themselves.
	 */
	public boolean isIntersect(Coords coords, Coords coords1, IView iview) {
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	public boolean isIntersect(Hull hull, IView iview) {
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	public boolean isIntersect(Segment segment, IView iview) {
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	/**
	 * Keys one child group per member hull. Use this method to create the group, because the
	 * motion and intersection overloads that take a group cast it to MultiHullExclusiveGroup.
	 */
	public ExclusiveGroup createExclusiveGroup(Coords coords, IView iview) {
		Iterator hullIterator = this.hulls.iterator();
		MultiHullExclusiveGroup _group = new MultiHullExclusiveGroup(this);
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			_group.add(_hull, _hull.createExclusiveGroup(coords, iview));
		}
		return _group;
	}
	
	/**
	 * Walks the group's keys rather than the members list, so order follows the group's hash map
	 * and a hull added twice contributes only once.
	 */
	public List createMotionElements(IView iview, IView iview1, ExclusiveGroup exclusivegroup) {
		MultiHullExclusiveGroup _group = (MultiHullExclusiveGroup)exclusivegroup;
		List result = new ArrayList();
		Iterator _exclGroupKeys = _group.getExclusiveGroupKeyIterator();
		while (_exclGroupKeys.hasNext()) {
			Hull _hull1 = (Hull)_exclGroupKeys.next();
			result.addAll(_hull1.createMotionElements(iview, iview1, _group.getExclusiveGroup(_hull1)));
		}
		return result;
	}
	
	/**
	 * Ignores the owner and falls through to the two-view version, which covers every member
	 * without exclusive groups.
	 */
	public List createMotionElements(IView iview, IView iview1, IHullOwner ihullowner) {
		return createMotionElements(iview, iview1);
	}
	
	/**
	 * Ignores the owner; the group decides which members are processed.
	 */
	public List createMotionElements(IView iview, IView iview1, IHullOwner ihullowner, ExclusiveGroup exclusivegroup) {
		return createMotionElements(iview, iview1, exclusivegroup);
	}
	
	/**
	 * Concatenates each member's motion elements in member order.
	 */
	public List createMotionElements(IView iview, IView iview1) {
		List result = new ArrayList();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			result.addAll(_hull.createMotionElements(iview, iview1));
		}
		for (Iterator _elemIter = result.iterator(); _elemIter.hasNext();) {
			MotionSegment _elem = (MotionSegment)_elemIter.next();
			_elem.getA();
		}
		return result;
	}
	
	/**
	 * Queries each member with its own owner rather than the one passed in. Results merge in a
	 * HashSet, so equal segments from different members are kept once.
	 */
	protected Set findSegments(Set set, IView iview, IHullOwner ihullowner) {
		Set _s = new HashSet();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			_s.addAll(_hull.findSegments(set, iview, _hull.getOwner()));
		}
		return _s;
	}
	
	/**
	 * An empty list returns the given set untouched. Otherwise each member in the group adds its
	 * hits into the same shared IntersectionSet, which is also the return value.
	 */
	public IntersectionSet findIntersections(List list, IView iview, ExclusiveGroup exclusivegroup, IntersectionSet intersectionset) {
		if (list.size() == 0)
			return intersectionset;
		MultiHullExclusiveGroup _group = (MultiHullExclusiveGroup)exclusivegroup;
		Iterator _exclGroupKeys = _group.getExclusiveGroupKeyIterator();
		while (_exclGroupKeys.hasNext()) {
			Hull _hull = (Hull)_exclGroupKeys.next();
			_hull.findIntersections(list, iview, _group.getExclusiveGroup(_hull), intersectionset);
		}
		return intersectionset;
	}
	
	/**
	 * Keeps only the motion elements whose start does not lie within this composite under the
	 * view.
	 */
	private List filterMotionElements(List list, IView iview) {
		List result = new ArrayList();
		Iterator _motionElems = list.iterator();
		while (_motionElems.hasNext()) {
			MotionElement _me = (MotionElement)_motionElems.next();
			if (!_me.startsWithin(this, iview))
				result.add(_me);
		}
		return result;
	}
	
	/**
	 * Ignores the owner, as the motion-element overloads do.
	 */
	public IntersectionSet findIntersections(List list, IView iview, ExclusiveGroup exclusivegroup, IntersectionSet intersectionset, IHullOwner ihullowner) {
		return findIntersections(list, iview, exclusivegroup, intersectionset);
	}
	
	/**
	 * Iterates a fresh snapshot list, so later add calls do not affect it and removing through it
	 * leaves the members untouched.
	 */
	public Iterator getCoordsIterator() {
		List result = new ArrayList();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			for (Iterator _coords = _hull.getCoordsIterator(); _coords.hasNext();)
				result.add(_coords.next());
		}
		return result.iterator();
	}
	
	/**
	 * Builds the same snapshot, but with each member's coordinates under the given view.
	 */
	public Iterator getCoordsIterator(IView iview) {
		List result = new ArrayList();
		Iterator hullIterator = this.hulls.iterator();
		while (hullIterator.hasNext()) {
			Hull _hull = (Hull)hullIterator.next();
			for (Iterator _coords = _hull.getCoordsIterator(iview); _coords.hasNext();)
				result.add(_coords.next());
		}
		return result.iterator();
	}
	
	/**
	 * Taken from getConvexHull() rather than computed from any single member.
	 */
	public double getRadius() {
		return getConvexHull().getRadius();
	}
	
	/**
	 * Gives package-level access to the live members list; MultiHullExclusiveGroup uses it to size
	 * its map.
	 */
	static List getHulls(MultiHull hull) {
		return hull.hulls;
	}
	
	/**
	 * Restores text by XOR-ing each character with one of five keys chosen by its index modulo 5.
	 * Input of length zero is returned at once.
	 */
	private static String decryptString(String s) {
		char[] ac = s.toCharArray();
		boolean flag = ac.length > 1;
		boolean flag1 = flag;
		if (ac.length == 0) return "";
		// The flag forces one pass when the array holds exactly one character; after that pass,
		// the usual bound on i applies.
		for (int i = 0; !flag1 || i < ac.length; flag1 = true) {
			int j = ac[i];
			byte byte0;
			switch (i % 5) {
			case 0: // '\0'
				byte0 = 105;
				break;

			case 1: // '\001'
				byte0 = 125;
				break;

			case 2: // '\002'
				byte0 = 10;
				break;

			case 3: // '\003'
				byte0 = 95;
				break;

			default:
				byte0 = 58;
				break;
			}
			ac[i] = (char) (j ^ byte0);
			i++;
		}
		return new String(ac);
	}
	
}
