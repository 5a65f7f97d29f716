/*
 * Applies collision damage to the first hull owner after colliding the two owners' entity bodies;
 * one shared instance comes from the static getter.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.Body;
import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.MotionIntersection;

/**
 * Deal collision damage to hulls.
 */
public class ModuleDamageHandler extends DamageHandler {

	private static ModuleDamageHandler instance =
	new ModuleDamageHandler();

	public static ModuleDamageHandler getModuleDamageHandlerInstance() {
		return instance;
	}

	public void doDamage(IHullOwner a, IHullOwner b, MotionIntersection intersection) {
		Entity aEntity = a.getEntity();
		Entity bEntity = b.getEntity();
		if (a.getEntity() == null || b.getEntity() == null) return;
		Body aBody = aEntity.getCollisionBody();
		Body bBody = bEntity.getCollisionBody();
		aBody.collide(bBody);
		try {
			// Damage is a's body damage after collide, divided by Body.DAMAGE_FACTOR and
			// truncated, plus b's own damage value; only a is damaged, and exceptions here are
			// printed, not rethrown.
			a.applyDamage((int) (aBody.getDamage()/Body.DAMAGE_FACTOR) + bEntity.getDamageProperties().getDamage(), bEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
