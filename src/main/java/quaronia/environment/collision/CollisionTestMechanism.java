/*
 * Runs a collision test on two entities, optionally reporting events to a given listener.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

public interface CollisionTestMechanism {
    public void doCollisionTest(final Entity entityA, final Entity entityB);

    public void doCollisionTest(final Entity entityA, final Entity entityB, final CollisionEventListener listener);
}
