/*
 * Damage handler that destroys the target's entity on any intersection, first deploying its
 * destruction entity at the intersection location. The other owner is ignored, and one eagerly
 * built instance is shared.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.MotionIntersection;

public class DestructOnImpactDamageHandler extends DamageHandler {
    private static DestructOnImpactDamageHandler instance = new DestructOnImpactDamageHandler();

    public static DestructOnImpactDamageHandler getDestructOnImpactDamageHandler() {
        return instance;
    }

    public void doDamage(final IHullOwner target, final IHullOwner other, 
            final MotionIntersection intersection) {
        Entity entity = target.getEntity();
        entity.deployDestructionEntity(intersection.getLocation());
        entity.destroy();
    }
}
