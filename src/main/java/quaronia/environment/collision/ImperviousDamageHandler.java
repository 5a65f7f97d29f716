/*
 * Damage handler whose doDamage does nothing, so owners given it take no collision damage; one
 * shared instance comes from the static getter.
 */
package quaronia.environment.collision;

import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.MotionIntersection;

public class ImperviousDamageHandler extends DamageHandler {

	private static ImperviousDamageHandler instance =
	new ImperviousDamageHandler();

	public static ImperviousDamageHandler getImperviousDamageHandler() {
		return instance;
	}
	
	private ImperviousDamageHandler() { }

	public void doDamage(IHullOwner a, IHullOwner b, MotionIntersection intersection) {
	}
	
}
