package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.IntersectionSet;

public class ImpactInfo extends DetectInfo {

	private Entity entityA;
	private Entity entityB;
	private IntersectionSet intersectionSetB;
	private IntersectionSet intersectionSetA;

	/**
	 * 
	 * @param entityA The primary entity we're testing against.
	 * @param intersectionSetB The intersections of B's motion with A
	 * @param entityB The secondary entity that we're testing against.
	 * @param intersectionSetA The intersections of A's motion with B
	 */
	public ImpactInfo(Entity entityA, IntersectionSet intersectionSetB, Entity entityB, IntersectionSet intersectionSetA) {
		this.entityA = entityA;
		this.intersectionSetB = intersectionSetB;
		this.entityB = entityB;
		this.intersectionSetA = intersectionSetA;
	}
	
	@Override
	public boolean canImpact() {
		return true;
	}
	
	public boolean isImpact() {
		return true;
	}
	
	public Entity getEntityA() {
		return entityA;
	}
	
	public Entity getEntityB() {
		return entityB;
	}
	
	public IntersectionSet getIntersectionSetA() {
		return intersectionSetA;
	}
	
	public IntersectionSet getIntersectionSetB() {
		return intersectionSetB;
	}
	
}
