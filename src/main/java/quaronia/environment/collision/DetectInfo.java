/*
 * Result of a collision detection: whether an impact is possible, whether it happened, and the
 * intersections, which default to null.
 */
package quaronia.environment.collision;

import quaronia.environment.shape.IntersectionSet;

public abstract class DetectInfo {
    public abstract boolean canImpact();

    public abstract boolean isImpact();

    public IntersectionSet getIntersectionSet() {
        return null;
    }
}
