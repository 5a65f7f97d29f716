/*
 * Cannon weapon module that fires one projectile per update while firing is set and reloadTimer is
 * zero. fire and stopFire only toggle the flag, and update does the work each tick. It counts the
 * timer down, draws power from the vehicle, creates a projectile owned by the vehicle's owner,
 * ejects it and pushes the vehicle back. It then restarts the reload and emits the muzzle flash
 * event built in init. For reloads longer than 5 ticks, the volley property drops to 0 on firing
 * and returns to 1 one tick before the reload ends.
 */
package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.environment.kinetic.Thrust;
import quaronia.game.Game;
import quaronia.game.PlayerManagerImpl;
import quaronia.module.ModuleController;
import quaronia.module.WeaponController;
import quaronia.vehicle.LowPowerException;

public class Cannon extends ProjectileLauncher implements WeaponController
{
	public void init() throws Exception
	{
		// The event is built once and reused for every shot, so init must run before the first
		// update that fires.
		muzzleFlashEvent = new MussleFlashEvent();
		muzzleFlashEvent.setModuleID(getID());
		muzzleFlashEvent.setMode(EmissionEvent.ON);
		muzzleFlashEvent.setIntensity(((CannonArchetype) getArchetype())
		  .getIntensity());
		super.init();
	}

	public ModuleController getModuleController()
	{
		return new quaronia.vehicle.module.WeaponControllerProxy(this);
	}

	public void activate()
	{
		online = true;
		if(getVehicle() != null)
			getVehicle().activate(this);
	}

	public boolean isOnline()
	{
		return online;
	}

	public void update() throws Exception
	{
		// Mark the volley ready one tick before a long reload completes
		if(reloadTimer - 1 == 0 && ((CannonArchetype) getArchetype()).getReloadCount() > 5)
		{
			((ProjectileLauncherProperties)getModuleProperties()).setVolley(1);
			getVehicle().fireModulePropertiesChange(getID());
		}
		// The timer also counts down while not firing, so a reload finishes even after stopFire.
		// With reloadCount 3 the timer goes 3, 2, 1, 0 over three updates, and the fourth update
		// can fire.
		if(!firing || reloadTimer != 0)
		{
			if(reloadTimer > 0)
				reloadTimer--;
			return;
		}
		try
		{
			getVehicle().removePower(getMaxPowerConsumption());
		} catch(LowPowerException e)
		{
			// Not enough power means no shot and reloadTimer stays 0, so the shot is tried again
			// on the next update while firing is still set.
			return;
		}
		Entity entity = createProjectile();
		PlayerManagerImpl owner = Game.getGame().getOwner(getVehicle());
		Game.getGame().setOwner(entity, owner);
		Cannon$EjectDeployInfo ejectdeployinfo = new Cannon$EjectDeployInfo(this, entity);
		getVehicle().getDeployManager().eject(ejectdeployinfo);
		getLocation().getMutable().rotateBy(getVehicle().getAzimuth());
		// The force is applied at the cannon location with heading vehicle azimuth plus cannon
		// azimuth plus π, which points opposite the cannon's facing.
		Thrust thrust = new Thrust(getLocation(), getVehicle().getAzimuth() + getAzimuth() + Math.PI, 50D, true);
		getVehicle().getKinetic().addForce(thrust);
		reloadTimer = ((CannonArchetype) getArchetype()).getReloadCount();
		if( reloadTimer > 5)
		{
			((ProjectileLauncherProperties)getModuleProperties()).setVolley(0);
			getVehicle().fireModulePropertiesChange(getID());
		}
		fireChangeEvent(muzzleFlashEvent);
	}

	public void fire() throws Exception
	{
		firing = true;
	}

	public void stopFire()
	{
		firing = false;
	}

	public Cannon()
	{
		online = true;
		firing = false;
		reloadTimer = 0;
	}

	private boolean online;
	private boolean firing;
	private int reloadTimer;
	private MussleFlashEvent muzzleFlashEvent;
}
