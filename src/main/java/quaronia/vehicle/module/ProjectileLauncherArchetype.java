package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.entity.IProjectileArchetype;

/**
 * An abstract ModuleArchetype for all projectile-launching modules.
 */
public abstract class ProjectileLauncherArchetype extends EmitterArchetype {

private IProjectileArchetype projArch;
	
	private double exitVelocity;

	/**
	 * Set the projectile factory.
	 * 
	 * @param projArch the projectile factory.
	 */
	public void setProjectileArchetype( IProjectileArchetype projArch ) {
		this.projArch = projArch;
	}

	/**
	 * Get the projectile factory.
	 * 
	 * @return the projectile factory.
	 */
	public IProjectileArchetype getProjectileArchetype() {
		return projArch;
	}

	/**
	 * Create a new Entity from the projectile factory.
	 * 
	 * Shortcut for .getProjectileArchetype().create()
	 * 
	 * @return A new Entity.
	 */
	public Entity createProjectile() throws Exception {
		return projArch.create();
	}

	/**
	 * Set the vector magnitude of the launcher's exit velocity.
	 * 
	 * @param exitVelocity The launch velocity.
	 */
	protected void setExitVelocity(double exitVelocity) {
		this.exitVelocity = exitVelocity;
	}
	
	/**
	 * Get the vector magnitude of the launcher's exit velocity.
	 * 
	 * @return The launch velocity.
	 */
	public double getExitVelocity() {
		return exitVelocity;
	}
}
