/*
 * Deployment info taken directly from an entity. Position and velocity are read from the entity
 * each time they are requested, and the collision check stays on.
 */
package quaronia.environment;

import quaronia.entity.Entity;

import obrolia.coords.IPosition;

public class DeployInfo extends AbstractDeployInfo {

	private Entity entity;

	public DeployInfo(Entity e) {
		entity = e;
	}

	public Entity getEntity() {
		return entity;
	}

	public IPosition getPosition() {
		return entity.getPosition();
	}

	public IPosition getVelocity() {
		return entity.getVelocity();
	}

	public boolean avoidCollisionCheck() {
		return false;
	}
}
