/*
 * Torpedo plugin running a small state machine. init starts in LockOnTarget and queues WaitState,
 * Face and BlowUp in that order, and the states call fireStateExpired to take the next one off the
 * queue. execute runs the current state, and once the queue is empty the current state becomes
 * null so that execute does nothing. The target and the blip shell are shared with the states
 * through accessors, and a collision detonates the warhead directly.
 */
package quaronia.plugin.standard;

import quaronia.module.sensor.BearingBlip;
import quaronia.module.sensor.BlipShell;
import quaronia.plugin.Plugin;
import quaronia.plugin.WarheadDriver;

import java.util.LinkedList;

public class DefaultTorpedoPlugin extends Plugin {

	public static final double PI2 = Math.PI * 2.0;
	
	private BlipShell blipShell;
	private BearingBlip target;
	private LinkedList states;
	private State currentState;
	
	public void init() throws Exception {
		super.init();
		currentState = new DefaultTorpedoPlugin$LockOnTarget(this);
		states = new LinkedList();
		states.add(new DefaultTorpedoPlugin$WaitState(this, 10));
		states.add(new DefaultTorpedoPlugin$Face(this));
		states.add(new DefaultTorpedoPlugin$BlowUp(this));
	}

	public void fireCollisionEvent() {
		((WarheadDriver)getDriver(WarheadDriver.DRIVER_KEY)).detonate();
	}
	
	public void execute() throws Exception {
		if(currentState != null) {
			currentState.execute();
		}
	}
	
	public void setBlipShell(BlipShell blipShell) {
		this.blipShell = blipShell;
	}
	
	public BlipShell getBlipShell() {
		return this.blipShell;
	}

	public void setTarget(BearingBlip target) {
		this.target = target;
	}

	public BearingBlip getTarget() {
		return target;
	}

	/*
	 * Signed angular distance from lesser to greater, wrapped into [-PI, PI].
	 */
	public double findBearingDistance(double lesser, double greater) {
		// Example: lesser 6.0 and greater 0.5 give -5.5, which is beyond PI, so adding 2*PI yields
		// about 0.78.
		double bearingDistance = greater - lesser;
		if(Math.abs(bearingDistance) <= Math.PI) {
			return bearingDistance;
		} else if(bearingDistance > 0) {
			return bearingDistance - PI2;
		} else {
			return bearingDistance + PI2;
		}
	}
	public void fireStateExpired() {
		if(states.size() == 0) {
			currentState = null;
		} else {
			currentState = (State)states.removeFirst();
		}
	}

	static BlipShell getBlipShellOf(DefaultTorpedoPlugin plugin) {
		return plugin.blipShell;
	}

}
