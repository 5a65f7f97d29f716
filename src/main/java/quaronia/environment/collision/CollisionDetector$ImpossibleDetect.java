/*
 * Detection result saying the pair can neither collide nor has collided.
 */
package quaronia.environment.collision;

public class CollisionDetector$ImpossibleDetect
extends DetectInfo {
	public boolean canImpact() {
		return false;
	}

	public boolean isImpact() {
		return false;
	}
}
