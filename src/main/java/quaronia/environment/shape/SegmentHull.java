package quaronia.environment.shape;

import quaronia.util.IVertexKey;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.NoSlope;
import obrolia.resource.Resource;

public class SegmentHull extends Hull implements IShapeVertexOwner, IShapeSegmentOwner, Resource
{
	private SegmentVertexLinkedList vertexList;
	private double radius;
	private String resourceID;

	public SegmentHull(SegmentVertexLinkedList vertexList)
	{
		this(vertexList, 0);
		computeRadius();
	}

	protected SegmentHull(SegmentVertexLinkedList vertexList, int initialRadius)
	{
		this.vertexList = vertexList;
		this.radius = initialRadius;
	}

	public boolean hasEdges()
	{
		return true;
	}

	private void computeRadius()
	{
		Iterator vertexCoords = this.vertexList.getCoordsIterator();
		while (vertexCoords.hasNext())
			this.updateRadius((Coords)vertexCoords.next());
	}

	public Hull createConvexHull()
	{
		return ConvexHullCreator.create(this.getCoordsList());
	}

	private void updateRadius(Coords coords)
	{
		double range = coords.range(Coords.CENTER);
		if (range > this.radius)
			this.radius = range;
	}

	public double getRadius()
	{
		return this.radius;
	}

	public java.awt.Shape getShape()
	{
		return this.createPath(this.vertexList.getCoordsIterator());
	}

	public java.awt.Shape getShape(IView view)
	{
		return this.createPath(this.vertexList.getCoordsIterator(view));
	}

	private java.awt.Shape createPath(Iterator iterator)
	{
		GeneralPath path = new GeneralPath();

		Coords coords = (Coords)iterator.next();
		path.moveTo((float)coords.getX(), (float)coords.getY());

		while (iterator.hasNext())
		{
			coords = (Coords)iterator.next();
			path.lineTo((float)coords.getX(), (float)coords.getY());
		}

		return path;
	}

	public Hull add(Hull hull, Coords vector)
	{
		return this.add((SegmentHull)hull, vector);
	}

	public PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view)
	{
		return this.getPerspectiveDimensions(offset, view, false);
	}

	public PerspectiveDimensions getPerspectiveDimensions(Coords offset, IView view, boolean debug)
	{
		if (debug)
		{
			System.out.println(decryptString(""));
			System.out.println(decryptString("") + offset);
			System.out.println(decryptString("") + view);
		}
		SegmentHull$PerspectiveVertexRange perpRight = null;
		SegmentHull$PerspectiveVertexRange perpLeft = null;
		SegmentHull$PerspectiveVertexRange near = null;
		SegmentHull$PerspectiveVertexRange far = null;

		Coords.getTheta(offset, view.getOffset());
		double offsetSlope = 0.0;
		boolean noSlope = false;
		try
		{
			offsetSlope = Coords.getSlope(offset, view.getOffset());
		}
		catch (NoSlope e)
		{
			noSlope = true;
		}

		Iterator vertexKeys = this.vertexList.getVertexKeyIterator();
		while (vertexKeys.hasNext())
		{
			IVertexKey vertexKey = (IVertexKey)vertexKeys.next();
			Coords vertexCoords = view.translate(this.vertexList.getCoords(vertexKey).copy());

			Coords.getTheta(offset, vertexCoords);

			// Projection of the vertex onto the line through the offset.
			Coords point;
			if (noSlope)
				point = new CoordsDouble(offset.getX(), vertexCoords.getY());
			else
				point = Coords.getPointPerp(offset, offsetSlope, vertexCoords);

			double perpRange = Coords.range(vertexCoords, point);

			if (perpLeft == null)
				perpLeft = new SegmentHull$PerspectiveVertexRange(vertexKey, 0.0);
			if (perpRight == null)
				perpRight = new SegmentHull$PerspectiveVertexRange(vertexKey, 0.0);

			// The sign of the cross product tells on which side of the line the vertex lies.
			if (clockwiseTest(offset, point, vertexCoords) > 0.0)
			{
				if (debug)
				{
					System.out.println(decryptString("") + vertexCoords);
					System.out.println(decryptString("") + point);
					System.out.println(decryptString("") + perpRange + decryptString("") + perpLeft.range);
				}
				if (perpRange >= perpLeft.range)
				{
					perpLeft.vertex = vertexKey;
					perpLeft.range = perpRange;
				}
				if (debug)
					System.out.println(decryptString("") + perpLeft.vertex);
			}
			else if (perpRange >= perpRight.range)
			{
				perpRight.vertex = vertexKey;
				perpRight.range = perpRange;
			}

			double distance = Coords.range(vertexCoords, offset);

			if (near == null)
				near = new SegmentHull$PerspectiveVertexRange(vertexKey, distance);
			else if (distance <= near.range)
			{
				near.vertex = vertexKey;
				near.range = distance;
			}

			if (far == null)
				far = new SegmentHull$PerspectiveVertexRange(vertexKey, distance);
			else if (distance >= far.range)
			{
				far.vertex = vertexKey;
				far.range = distance;
			}
		}

		return new SegmentPerspectiveDimensions(this.vertexList, perpRight.vertex, perpLeft.vertex, near.vertex, far.vertex);
	}


	public static double clockwiseTest(Coords lineVertex1, Coords lineVertex2, Coords pointOnLine) 
	{
		return (lineVertex2.getX() - lineVertex1.getX()) * (pointOnLine.getY() - lineVertex1.getY()) - 
					 (lineVertex2.getY() - lineVertex1.getY()) * (pointOnLine.getX() - lineVertex1.getX());  
	}

	public OverlapInfo findOverlap(Hull other, IView otherView)
	{
		OverlapInfoSet overlapInfo = null;
		Iterator vertices = this.vertexList.getCoordsIterator(otherView);
		while (vertices.hasNext())
		{
			Coords coords = ((Coords)vertices.next()).copy();
			if (other.isPointInHull(coords))
			{
				if (overlapInfo == null)
					overlapInfo = new OverlapInfoSet();

				overlapInfo.addOverlap(coords);
			}
		}

		if (overlapInfo != null && overlapInfo.hasOverlap())
			return overlapInfo;
		return Hull.NO_OVERLAP;
	}

	public boolean isIntersect(Hull other, IView otherView)
	{
		Iterator segments = this.getSegmentIterator(otherView);
		while (segments.hasNext())
		{
			Segment segment = (Segment)segments.next();
			if (other.isIntersect(segment))
				return true;
		}

		return false;
	}

	public boolean isIntersect(Segment other, IView otherView)
	{
		Iterator segments = this.getSegmentIterator(otherView);
		while (segments.hasNext())
		{
			Segment segment = (Segment)segments.next();
			if (segment.isIntersect(other))
				return true;
		}

		return false;
	}

	public boolean isPointInHull(Coords point, IView pointView)
	{
		boolean result = false;
	
		Iterator vertices = this.getCoordsIterator(pointView);
		Iterator verticesNext = this.getCoordsIterator(-1, pointView);
	
		while (vertices.hasNext())
		{
			Coords vertex = (Coords)vertices.next();
			Coords vertexNext = (Coords)verticesNext.next();
		
			if ((vertex.getY() <= point.getY()) && (point.getY() < vertexNext.getY()))
			{
				if (point.getX() < (vertexNext.getX() - vertex.getX()) * (point.getY() - vertex.getY()) / (vertexNext.getY() - vertex.getY()) + vertex.getX())
					result = !result;
			}
			else if ((vertexNext.getY() <= point.getY()) && (point.getY() < vertex.getY()))
			{
				if (point.getX() < (vertexNext.getX() - vertex.getX()) * (point.getY() - vertex.getY()) / (vertexNext.getY() - vertex.getY()) + vertex.getX())
					result = !result;
			}
		}

		return result;
	}

	public boolean isIntersect(Coords p1, Coords p2, IView view)
	{
		Iterator coords = this.getCoordsIterator(view);
		Iterator coordsNext = this.getCoordsIterator(-1, view);
		while (coords.hasNext())
		{
			Coords first = (Coords)coords.next();
			Coords next = (Coords)coordsNext.next();
			boolean result = Coords.segsIntersect(first, next, p1, p2);
			if (result)
				return true;
		}

		return false;
	}

	public ExclusiveGroup createExclusiveGroup(Coords targetOffset, IView targetView)
	{
		if (this.vertexList.size() <= 5)
			return this.createAllVertexGroup();
		else
		{
			SegmentPerspectiveDimensions dims = (SegmentPerspectiveDimensions)this.getPerspectiveDimensions(targetOffset, targetView);
			return new ExclusiveGroupSet(this, this.getExtremeVertexKeys(dims));
		}
	}

	private Set getExtremeVertexKeys(SegmentPerspectiveDimensions dimensions)
	{
		return this.collectVertexKeys(dimensions.getLeastVertexKey(), dimensions.getMostVertexKey(), dimensions.getFurthestVertexKey());
	}

	private Set collectVertexKeys(IVertexKey startKey, IVertexKey endKey, IVertexKey middleKey)
	{
		Set vertexKeySet = new HashSet(this.vertexList.size() / 2);
		Iterator vertexKeys = this.vertexList.getVertexKeyIterator(startKey, endKey, middleKey);
		while (vertexKeys.hasNext())
		{
			IVertexKey vertexKey = (IVertexKey)vertexKeys.next();
			vertexKeySet.add(vertexKey);
		}

		return vertexKeySet;
	}

	private ExclusiveGroup createAllVertexGroup()
	{
		Set vertexKeySet = new HashSet();
		Iterator keys = this.vertexList.getVertexKeyIterator();
		while (keys.hasNext())
			vertexKeySet.add(keys.next());

		return new ExclusiveGroupSet(this, vertexKeySet);
	}

	public List createMotionElements(IView viewT, IView viewTt, ExclusiveGroup parent)
	{
		return this.createMotionElements(viewT, viewTt, this.getOwner(), parent);
	}

	public List createMotionElements(IView viewT, IView viewTt, IHullOwner owner, ExclusiveGroup parent)
	{
		return this.createMotionElements(viewT, viewTt, owner, parent.getExclusiveVertexKeys().iterator());
	}

	public List createMotionElements(IView viewT, IView viewTt, IHullOwner owner)
	{
		return this.createMotionElements(viewT, viewTt, owner, this.vertexList.getVertexKeyIterator());
	}

	public List createMotionElements(IView viewT, IView viewTt, IHullOwner owner, Iterator vertexKeysIterator)
	{
		List motionElementList = new ArrayList();
		MotionElementManager mem = MotionElementManager.getInstance();
		while (vertexKeysIterator.hasNext())
		{
			IVertexKey vertexKey = (IVertexKey)vertexKeysIterator.next();

			motionElementList.add(mem.createMotionElement(owner, this, new VertexView(viewT, vertexKey), new VertexView(viewTt, vertexKey)));
		}

		return motionElementList;
	}

	protected Set findSegments(Set exclusiveVertexKeys, IView view, IHullOwner owner)
	{
		return this.vertexList.createSegments(exclusiveVertexKeys, view, owner, this);
	}

	public IntersectionSet findIntersections(List targetMotions, IView view, ExclusiveGroup parent, IntersectionSet intersectionSet, IHullOwner owner)
	{
		Set segments = this.findSegments(parent.getExclusiveVertexKeys(), view, owner);
		Iterator motionElements = targetMotions.iterator();
		while (motionElements.hasNext())
		{
			MotionElement motionElement = (MotionElement)motionElements.next();
			intersectionSet.add(this.findIntersection(motionElement, view, segments, owner));
		}

		return intersectionSet;
	}

	public MotionIntersection findIntersection(MotionElement motionElement, IView view, Set segments, IHullOwner owner)
	{
		MotionIntersection motionIntersection = MotionIntersectionNegative.MOTION_INTERSECTION_NEGATIVE;

		Iterator motionSegments = segments.iterator();
		while (motionSegments.hasNext())
		{
			IHullSegment segment = (IHullSegment)motionSegments.next();
	
			segment.setHullOwner(owner);
	
			MotionIntersection nextMotionIntersection = motionElement.findIntersection(segment);

			if (nextMotionIntersection.hasIntersect())
				if ((motionIntersection.hasIntersect() == false) || (nextMotionIntersection.getTimeIndex() < motionIntersection.getTimeIndex()))
					motionIntersection = nextMotionIntersection;
		}

		return motionIntersection;
	}

	public Coords getCoords(IVertexView vertexView)
	{
		return this.vertexList.getCoords(vertexView);
	}

	public Iterator getCoordsIterator()
	{
		return this.vertexList.getCoordsIterator();
	}

	public Iterator getCoordsIterator(IView view)
	{
		return this.vertexList.getCoordsIterator(view);
	}

	public Iterator getCoordsIterator(int offset, IView view)
	{
		return this.vertexList.getCoordsIterator(offset, view);
	}

	public Iterator getSegmentIterator()
	{
		return new SegmentHull$SegmentIterator(this, this.getCoordsIterator());
	}

	public Iterator getSegmentIterator(IView view)
	{
		return new SegmentHull$SegmentIterator(this, this.getCoordsIterator(view));
	}

	public List getCoordsList()
	{
		List coordsList = new ArrayList();
		Iterator coordsIterator = this.getCoordsIterator();
		while (coordsIterator.hasNext())
		{
			coordsList.add(coordsIterator.next());
		}

		return coordsList;
	}

	public void setResourceID(String resourceID)
	{
		this.resourceID = resourceID;
	}

	public String getResourceID()
	{
		return this.resourceID;
	}

	public boolean isCacheable()
	{
		return true;
	}

	private static String decryptString(String encryptedString)
	{
		char[] cs = encryptedString.toCharArray();

		for (int i = 0, len = cs.length; i < len; i++)
		{
			int xor;
			switch (i % 5)
			{
				case 0: xor = ','; break;
				case 1: xor = '\u0006'; break;
				case 2: xor = '"'; break;
				case 3: xor = 'S'; break;
				default: xor = 'r'; break;
			}
			cs[i] = (char) (cs[i] ^ xor);
		}

		return new String(cs);
	}
}
