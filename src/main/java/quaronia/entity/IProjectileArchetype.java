/*
 * Factory for projectile entities; building one may throw any exception.
 */
package quaronia.entity;

public interface IProjectileArchetype {
	public Entity create() throws Exception;
}
