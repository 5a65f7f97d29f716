/*
 * Checks the shape code on small squares. It covers the convex hull of a point set, how a hull is
 * measured and tested for containment when seen through an offset view, and whether a line crosses
 * the hull's edges. It also covers the angle a hull spans from a distant point, both walking
 * directions of the vertex ring, and point-on-segment tests. The square and list helpers build the
 * inputs and collect iterator output for comparison.
 */
package quaronia.environment.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import quaronia.util.IVertexKey;

public class HullTest
{
	/**
	 * Corners run from bottom-left round the square in turn. They are in a mutable ArrayList so a
	 * test can add interior points to it.
	 */
	private static List square(double halfSide)
	{
		return new ArrayList(Arrays.asList(new Coords[] { new CoordsDouble(-halfSide, -halfSide),
			new CoordsDouble(halfSide, -halfSide), new CoordsDouble(halfSide, halfSide),
			new CoordsDouble(-halfSide, halfSide) }));
	}

	/**
	 * Drains the iterator into a list so that hull and ring output can be compared with equals or
	 * containsAll.
	 */
	private static List list(Iterator iterator)
	{
		List result = new ArrayList();
		while (iterator.hasNext())
			result.add(iterator.next());
		return result;
	}

	@Test
	public void convexHullWrapsTheOuterPointsOnly()
	{
		List points = square(10);
		// Both added points lie strictly inside the square of half side 10, so the hull must drop
		// them.
		points.add(new CoordsDouble(0, 0));
		points.add(new CoordsDouble(2, 3));

		List hull = list(ConvexHullCreator.create(points).getCoordsIterator());

		assertEquals(4, hull.size());
		// A second call to square builds fresh corner objects, so the match depends on equality of
		// coordinates and not on identity.
		assertTrue(hull.containsAll(square(10)));
	}

	@Test
	public void viewedHullsMeasureAndContainThroughTheirViewOnce()
	{
		// A view translated 100 along x with no turn. The multi-hull below is tested through the
		// same view.
		IView offset = new View(new CoordsDouble(100, 0), 0);
		// the square seen 100 to the right reaches 110 out and 10 up
		assertEquals(Math.hypot(110, 10), new HullView(SegmentHullBuilder.create(square(10)), null, offset).getRadius(), 1e-9);

		MultiHull multi = new MultiHull();
		multi.add(SegmentHullBuilder.create(square(10)));
		// Through the view the square covers x from 90 to 110, so 105 lies inside and the origin
		// lies outside.
		assertTrue(multi.isPointInHull(new CoordsDouble(105, 0), offset));
		assertFalse(multi.isPointInHull(new CoordsDouble(0, 0), offset));
	}

	@Test
	public void aLineCrossingAnyEdgeIntersectsTheHull()
	{
		SegmentHull hull = SegmentHullBuilder.create(square(10));
		// across the top edge alone
		assertTrue(hull.isIntersect(new CoordsDouble(5, 5), new CoordsDouble(5, 20), new NoView()));
		// This segment lies entirely above and to the right of the square, crossing no edge.
		assertFalse(hull.isIntersect(new CoordsDouble(20, 20), new CoordsDouble(30, 20), new NoView()));
		// past the corner, across the lines of the top and right edges alone
		assertFalse(hull.isIntersect(new CoordsDouble(12, 9), new CoordsDouble(9, 12), new NoView()));
	}

	/**
	 * Each corner is sqrt(200), about 14.14, from the centre, and the hull sits 100 away. Each
	 * side spans atan(14.14/100), about 0.1405 rad, so the whole spread is about 0.281 rad.
	 */
	@Test
	public void aHullSpansTheAngleOfItsRadiusSeenFromAnySide()
	{
		// the edge points stand across the line of sight, one radius out
		assertEquals(2 * Math.atan(Math.sqrt(200) / 100), SegmentHullBuilder.create(square(10)).thetaSpreadDiffFrom(new CoordsDouble(100, 0)), 1e-9);
	}

	@Test
	public void partOfTheVertexRingRunsTheOtherWayRoundTheSkippedVertex()
	{
		SegmentVertexLinkedList ring = new SegmentVertexLinkedList();
		// Six vertices at x = 0..5 on a ring, with their keys kept in append order.
		IVertexKey[] keys = new IVertexKey[6];
		for (int i = 0; i < keys.length; i++)
			keys[i] = ring.append(new CoordsDouble(i, 0)).getKey();

		// From keys[0] to keys[3], avoiding keys[4], the walk goes forward and excludes the start
		// but includes the end.
		assertEquals(Arrays.asList(new Object[] { keys[1], keys[2], keys[3] }),
			list(ring.getVertexKeyIterator(keys[0], keys[3], keys[4])));
		// Avoiding keys[2] forces the walk backward round the ring, through 5 and 4, to 3.
		assertEquals(Arrays.asList(new Object[] { keys[5], keys[4], keys[3] }),
			list(ring.getVertexKeyIterator(keys[0], keys[3], keys[2])));
	}

	@Test
	public void aPointInsideAHorizontalOrVerticalSegmentLiesOnIt()
	{
		assertTrue(Coords.isPointOnSegment(new CoordsDouble(2, 5), new CoordsDouble(-4, 5), new CoordsDouble(6, 5)));
		assertTrue(Coords.isPointOnSegment(new CoordsDouble(5, 2), new CoordsDouble(5, -4), new CoordsDouble(5, 6)));
		// (8,5) is on the line y = 5 but beyond the end at x = 6, so it is off the segment.
		assertFalse(Coords.isPointOnSegment(new CoordsDouble(8, 5), new CoordsDouble(-4, 5), new CoordsDouble(6, 5)));
	}
}
