/*
 * Torpedo state that turns toward the target and thrusts once facing it. face measures the bearing
 * error with findBearingDistance, steers through the propulsion driver, and returns true only
 * inside ERROR_MARGIN.
 */
package quaronia.plugin.standard;

import quaronia.plugin.PropulsionDriver;

public class DefaultTorpedoPlugin$Face extends State {

	private final DefaultTorpedoPlugin plugin;
	/**
	 * The margins are in radians; NO_THRUST_AZI is a quarter turn.
	 */
	public final double ERROR_MARGIN, ANGULAR_VELOCTY_ERROR_MARGIN, NO_THRUST_AZI;
	
	public DefaultTorpedoPlugin$Face(DefaultTorpedoPlugin plugin) {
		this.plugin = plugin;
        ERROR_MARGIN = 0.1;
        ANGULAR_VELOCTY_ERROR_MARGIN = 0.01;
        NO_THRUST_AZI = Math.PI/2d;

	}
	

	public void execute() {
		if(plugin.getTarget() == null) {
			plugin.fireStateExpired();
		}
		PropulsionDriver drive = (PropulsionDriver)plugin.getDriver(PropulsionDriver.DRIVER_KEY);
		if(face()) {
			drive.doPrimaryPropulsion();
		}
	}
    
    public boolean face() {

        double bearingToTarget = plugin.findBearingDistance(plugin.getTarget().getBearing(),
        		plugin.getContext().getPosition().getAzimuth());
        
        PropulsionDriver drive = (PropulsionDriver)plugin.getDriver(PropulsionDriver.DRIVER_KEY);
        
        // For example, a target 2 radians off exceeds PI/2, so thrust stops while the torpedo
        // turns.
        if(Math.abs(bearingToTarget) > NO_THRUST_AZI) {
        	drive.stopPrimaryPropulsion();
        }
        
        if(bearingToTarget > ERROR_MARGIN) {
        	// Turns counter-clockwise unless the turn rate is already at or below the negative
        	// margin, in which case it cancels the spin instead.
        	if(plugin.getContext().getVelocity().getAzimuth() > -ANGULAR_VELOCTY_ERROR_MARGIN) {
        		drive.turnCounterClockwise();
        	}else if(plugin.getContext().getVelocity().getAzimuth() < 0) {
        		drive.cancelAngularVelocity();
        	}
        	return false;
        } else if(bearingToTarget < -ERROR_MARGIN) {
        	if(plugin.getContext().getVelocity().getAzimuth() < ANGULAR_VELOCTY_ERROR_MARGIN) {
        		drive.turnClockwise();
        	}else if(plugin.getContext().getVelocity().getAzimuth() > 0) {
        		drive.cancelAngularVelocity();
        	}
        	return false;

        } else {
        	drive.cancelAngularVelocity();
        	return true;
        }
    }

}
