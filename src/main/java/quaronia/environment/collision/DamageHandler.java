/*
 * Per-owner damage strategy, invoked by CollisionResultsManager for each owner of an intersection,
 * with the other owner as counterpart.
 */
package quaronia.environment.collision;

import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.MotionIntersection;

public abstract class DamageHandler {
    public abstract void doDamage(final IHullOwner target, final IHullOwner other,
            final MotionIntersection intersection);
}
