/*
 * Deferred velocity change that stores an entity and a velocity and sets that velocity on the
 * entity only when fired. This lets results be computed before any of them are applied.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

import obrolia.coords.Coords;

public class CollisionResultsHandler$UpdateVelocityResults
extends CollisionResults {
	private Entity entity;
	private Coords velocity;

	public CollisionResultsHandler$UpdateVelocityResults(Entity entity,
			Coords velocity) {
		this.entity = entity;
		this.velocity = velocity;
	}

	public void fireResults() {
		this.entity.setVelocity(this.velocity);
	}
}
