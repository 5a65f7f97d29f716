/*
 * Detection result saying a collision can happen but has not been confirmed.
 */
package quaronia.environment.collision;

public class CollisionDetector$PossibleDetect
extends DetectInfo {
	public boolean canImpact() {
		return true;
	}

	public boolean isImpact() {
		return false;
	}
}
