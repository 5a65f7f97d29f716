package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.ExclusiveGroup;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.IntersectionSet;
import quaronia.environment.shape.MotionIntersection;
import quaronia.environment.shape.PerspectiveDimensions;
import quaronia.environment.shape.View;
import quaronia.util.Diagnose;

import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;

public class ExactTest extends CollisionDetector {

	public static final NoImpactDetected NO_IMPACT = new NoImpactDetected();
	public static final IntersectionSet NO_INTERSECTION = new IntersectionSet();

	/**
	 * Checks for intersections between the bodies.
	 *
	 */
	@Override
	public DetectInfo detect(Entity a, Entity b, CollisionInfo info) {
		boolean skip = CollisionEvent.skipChecks;
		IntersectionSet b_intersections, a_intersections;
		b_intersections = computeIntersections(a, b, info);
		a_intersections = computeIntersections(b, a, info);

		boolean findOverlap;
		if (!skip) {
			if (b_intersections.getSize() <= 0 && a_intersections.getSize() <= 0)
				return NO_IMPACT;
			/* Overlap points are only gathered while diagnosing. */
			findOverlap = Diagnose.diagnose;
		} else {
			findOverlap = b_intersections.getSize() != 0;
		}

		if (findOverlap) {
			Iterator i;

			i = b_intersections.iterator();
			ExactTest$ExactOverlap overlap_b = new ExactTest$ExactOverlap(this);
			while (i.hasNext()) {
				MotionIntersection intersection = (MotionIntersection) i.next();
				if (intersection.hasIntersect()) {
					overlap_b.add(intersection.getLocation());
				}
			}

			i = a_intersections.iterator();
			ExactTest$ExactOverlap overlap_a = new ExactTest$ExactOverlap(this);
			if (!skip) {
				while (i.hasNext()) {
					MotionIntersection intersection = (MotionIntersection) i.next();
					if (intersection.hasIntersect()) {
						overlap_a.add(intersection.getLocation());
					}
				}
				if (overlap_b.hasOverlap() || overlap_a.hasOverlap())
					info.fireCollisionEvent(new OverlapDetectionEvent(a, b, decode(""),
							overlap_b, overlap_a));
			}
		}

		return new ImpactInfo(a, b_intersections, b, a_intersections);
	}

	/**
	 * Computes the intersections of b's motion against the hull of a.
	 */
	private IntersectionSet computeIntersections(Entity a, Entity b, CollisionInfo info) {
		Hull hull_a = a.getHull();
		if (!hull_a.hasEdges()) return NO_INTERSECTION;
		Hull hull_b = b.getHull();
		
		/*
		 * We pull both entities into a coordinate frame oriented at b, but with a in motion.
		 * Technically, the explicit frame of b is offset by the motion of a. The motion of
		 * b is then made relative to this motion of a.
		 */

		/* Build a view of b inside the new coordinate frame. */
		View view_b0 = new View(b.getLocation(), b.getAzimuth());

		/* <pre>
		 * Build a group of exclusive faces to b as seen from a's previous
		 * location.  We will use this to perform ray casting against the points
		 * of b in motion against a. 
		 * </pre>
		 */
		ExclusiveGroup b_group0 = hull_b.createExclusiveGroup(a.getPreviousLocation().copy(), view_b0);

		/*
		 *  Compute the motion of a.
		 */
		Coords dspb_location = a.getLocation().copy();
		dspb_location.subtract(a.getPreviousLocation());

		/*
		 * To create a coordinate frame where a is moving with most of the
		 * correct velocities of a and b we will make the velocity of b be
		 * relative to the motion of a.
		 */
		Coords b_location0 = b.getPreviousLocation().copy();
		Coords b_location1 = b.getLocation().copy();
		b_location0.subtract(dspb_location);
		b_location1.subtract(dspb_location);

		/*
		 * We build the exclusive group of a so that we will be able to find the
		 * exclusive segments of a from b's point of view later below.
		 */
		View view_a0 = new View(a.getLocation(), a.getAzimuth());

		ExclusiveGroup a_group0 = hull_a.createExclusiveGroup(b_location1.copy(), view_a0);

		double az0 = b.getPreviousAzimuth();
		double az1 = b.getAzimuth();
		View view_b1 = new View(b_location0, az0);
		View view_b2 = new View(b_location1, az1);

		/*
		 * This view specifically doesn't include the motion of a
		 * in the same way in which the motion of b is included.  This is 
		 * required for us to compute intersection points against the reference
		 * body, a in this case.
		 */
		View view_a1 = new View(a.getLocation(), a.getAzimuth());

		/*
		 * Create the motion elements that represent b's motion.
		 */
		List b_motion = hull_b.createMotionElements(view_b1, view_b2, b, b_group0);

		if (Diagnose.diagnose) {
			PerspectiveDimensions dims = null;
			if (b.getArchetype() != null && b.getArchetype().getResourceID().endsWith(decode("")))
				dims = hull_b.getPerspectiveDimensions(a.getLocation(), view_b0, true);
			else
				dims = hull_b.getPerspectiveDimensions(a.getLocation(), view_b0);
			info.fireCollisionEvent(new DiagnosePerspectiveDims(a, b, dims, view_b2));
			info.fireCollisionEvent(new DiagnoseFacingEdges(a, b, a_group0.getExclusiveSegments(view_a1, null)));
			info.fireCollisionEvent(new DiagnoseMotionElements(a, b, b_motion));
		}

		return hull_a.findIntersections(b_motion, view_a1, a_group0, a);
	}

	/**
	 * XOR-decodes a string constant with a five-character key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		if (length == 0) return "";
		boolean first = length <= 1;
		while (first || i < length) {
			first = false;
			int key;
			switch (i % 5) {
				case 0: key = 16; break;
				case 1: key = 59; break;
				case 2: key = 108; break;
				case 3: key = 28; break;
				default: key = 115; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
