package quaronia.environment.collision;

import quaronia.environment.shape.IntersectionSet;

/**
 * Used when an impact test has determined that there is
 * no possibility of impact.
 */
public class NoImpactDetected extends DetectInfo {

	@Override
	public boolean canImpact() {
		return false;
	}
	
	public boolean isImpact() {
		return false;
	}
	
	@Override
	public IntersectionSet getIntersectionSet() {
		return new IntersectionSet();
	}
	
}
