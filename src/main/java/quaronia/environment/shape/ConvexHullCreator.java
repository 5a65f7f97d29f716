/*
 * Builds a convex hull from Coords by gift wrapping: start at the lowest vertex, keep picking the
 * next point with a cross-product test until the search returns to the start, then pass the
 * collected points to SegmentHullBuilder and wrap the result as a ConvexHull. An empty list gives
 * a wrapped SingleVertexHull.
 */
package quaronia.environment.shape;

import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;

/**
* ConvexHullCreator
*******************************************************************************/
public class ConvexHullCreator {
    // *** Construction ****************************************************************************************

    public static ConvexHull create(List vertices) {
        // gift wrapping, starting from the lowest vertex

        if (vertices.size() == 0) {
            return ConvexHull.wrap(new SingleVertexHull());
        }

        List result = new ArrayList();
        int index = findLowestVertex(vertices);
        Coords first = (Coords)vertices.get(index);
        result.add(first);

        Coords current = (Coords)vertices.get(findNextHullPoint(first, vertices));

        for (;;) {
            // The loop ends only when the search returns the very start object, since == compares
            // references.
            if (current == first) break;
            result.add(current);

            index = findNextHullPoint(current, vertices);
            current = (Coords)vertices.get(index);
            // Each point chosen here is removed from the caller's list, including the start point
            // on the closing step.
            vertices.remove(index);
        }

        Hull convexHull = SegmentHullBuilder.create(result);
        return ConvexHull.wrap(convexHull);
    }

    private static int findNextHullPoint(Coords first, List vertices) {
        int result = 0;
        Coords s3 = (Coords)vertices.get(result);

        for (int i = 1; i < vertices.size(); i += 1) {
            Coords base = (Coords)vertices.get(i);

            // skip the start point itself
            if (base == first) continue;

            // With first (0,0) and candidate (1,0), base (0,-1) gives 1 and replaces the
            // candidate, while (0,1) gives -1 and does not.
            double angle = cross(first, s3, base);

            if (angle > 0) { s3 = base; result = i; }

            // for points on the same line keep the farther one
            else if (angle == 0) {
                // Among collinear points the farther one is kept, so middle points on an edge are
                // passed over.
                double distanceBase = Coords.range(first, base);
                double distanceS3 = Coords.range(first, s3);

                if (distanceBase > distanceS3) { s3 = base; result = i; }
            }

        }

        return result;
    }

    private static double cross(Coords s1, Coords s2, Coords s3) {
        double a1 = s2.getX() - s1.getX();
        double a2 = s3.getY() - s1.getY();
        double a3 = s2.getY() - s1.getY();
        double a4 = s3.getX() - s1.getX();

        return (a4 * a3) - (a2 * a1);
    }

    private static int findLowestVertex(List vertices) {
        int result = 0;
        Coords lowest = (Coords)vertices.get(result);

        // Index 0 is compared with itself to no effect; equal y goes to the smaller x.
        for (int i = 0; i < vertices.size(); i += 1) {
            Coords base = (Coords)vertices.get(i);

            if (base.getY() < lowest.getY()) {
                lowest = base;
                result = i;
            }
            else if (base.getY() == lowest.getY() && base.getX() < lowest.getX()) {
                lowest = base;
                result = i;
            }
        }

        return result;
    }
}
