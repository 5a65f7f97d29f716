/*
 * Describes an entity to be deployed. Subclasses supply the entity, its position and its velocity.
 * The defaults report no exclusions, return one set shared by every instance, and do not ask to
 * skip the collision check.
 */
package quaronia.environment;

import quaronia.entity.Entity;

import java.util.HashSet;
import java.util.Set;

import obrolia.coords.IPosition;

public abstract class AbstractDeployInfo {

	/**
	 * Created empty and returned directly by getExclusionSet, so every subclass that keeps the
	 * default gets this same set.
	 */
	private static final Set exclusions = new HashSet(0);

	public abstract Entity getEntity();

	public abstract IPosition getPosition();

	public abstract IPosition getVelocity();

	public boolean hasExclusions() {
		return false;
	}

	public Set getExclusionSet() {
		return exclusions;
	}

	public boolean avoidCollisionCheck() {
		return false;
	}

}
