/*
 * An activatable module controller that fires and stops firing; both calls may throw.
 */
package quaronia.module;

public interface WeaponController extends ModuleController, Activatable
{
	public abstract void stopFire() throws Exception;
	public abstract void fire() throws Exception;
}
