/*
 * Supplies power to its vehicle. Attaching it to a vehicle puts it online and registers it. Each
 * update then adds its output to the vehicle: the archetype's maximum scaled by the damage factor.
 */
package quaronia.vehicle.module;

import quaronia.entity.MultiPartEntity;
import quaronia.module.Activatable;

/**
 * An Effector module that pumps power into the ship.
 */
public class PowerPlant extends Module implements Activatable, Effector {
	
	private boolean online = false;

	public int getPriority() {
		return 6;
	}

	public void activate() {
		online = true;
		// Registration is skipped while no vehicle is set, but online still becomes true.
		if( getVehicle() != null )
			getVehicle().activate( this );
	}
	
	public boolean isOnline() {
		return online;
	}

	public int getPowerOutput() {
		// Truncated to int, so a maximum of 100 with a factor of 0.75 gives 75.
		return (int)(((PowerPlantArchetype)getArchetype()).getMaxPower() * getInverseDamageFactor() );
	}
	
	public int getMaxPower() {
		return (int)(((PowerPlantArchetype)getArchetype()).getMaxPower() * getInverseDamageFactor() );
	}
	
	public void setVehicle( MultiPartEntity vehicle ) {
		super.setVehicle( vehicle );
		activate();
	}
	

	public void update() {
			// Requires a vehicle, which setVehicle supplies.
			getVehicle().addPower( getPowerOutput() );
	}


	public int reclaim( int available ) {
		return available;
	}

}
