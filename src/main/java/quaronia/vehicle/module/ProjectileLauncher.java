package quaronia.vehicle.module;

import quaronia.entity.Entity;

/**
 * An abstract class for all projectile-launching modules.
 */
public abstract class ProjectileLauncher extends EmitterModule implements Effector {

	/**
	 * Create a new projectile Entity owned by this launcher's vehicle.
	 * 
	 * @return A new Entity.
	 */
	public Entity createProjectile() throws Exception {
		Entity proj = ((ProjectileLauncherArchetype)getArchetype()).createProjectile();
		proj.setOwner( getVehicle() );
		return proj;
	}
	
	/**
	 * Get the vector magnitude of the launcher's exit velocity.
	 * 
	 * @return The launch velocity.
	 */
	public double getExitVelocity() {
		return ((ProjectileLauncherArchetype)getArchetype()).getExitVelocity();
	}
	
	public int getPriority() {
		return 8;
	}
	
	public ModuleProperties getDefaultModuleProperties() {
		return new ProjectileLauncherProperties( this );
	}

}
