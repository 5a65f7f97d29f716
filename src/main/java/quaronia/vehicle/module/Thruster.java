/*
 * Vehicle propulsion module. setPowerLevel turns a 0–100 request into a throttle fraction, capped
 * by a vehicle property and by remaining integrity. It fires start and cutoff events when the
 * throttle crosses zero. Each update with positive throttle draws power in proportion to the
 * throttle and adds a thrust force to the vehicle's kinetic state. A power shortfall emits a
 * cutoff event instead. init must run before any power change, because it creates the two events
 * that setPowerLevel and applyThrust reuse.
 */
package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.environment.kinetic.Thrust;
import quaronia.module.ModuleController;
import quaronia.module.PowerConsumer;
import quaronia.module.PropulsionController;
import quaronia.time.Updateable;
import quaronia.vehicle.LowPowerException;
import quaronia.vehicle.VehicleProperty;

import obrolia.coords.Coords;

/**
 * Thruster is a vehicle module that provides the basic accelerating force of the
 * Vehicle.
 */
public class Thruster extends Module implements Updateable, PowerConsumer, Effector, PropulsionController {

    public static final String THRUSTER_THROTTLE_PROPERTY_NAME = "";

    public static final VehicleProperty DEFAULT_THRUSTER_THROTTLE_PROPERTY =
            new VehicleProperty(decodeString(""), decodeString(""));

    private boolean online = false;
    private float throttle = 0f; // 0 to 1
    /**
     * Replaced in init by the archetype's default, so it decides where thrust is applied.
     */
    private boolean antiTorque = true;

    /**
     * Both events are reused for every change and share one change ID.
     */
    private ThrusterChangeEvent intensityEvent;
    private ThrusterChangeEvent cutoffEvent;

    
    public void init() throws Exception {
        antiTorque = ((ThrusterArchetype) getArchetype()).getAntiTorqueDefault();

        intensityEvent = new ThrusterChangeEvent();
        intensityEvent.setModuleID(getID());
        cutoffEvent = new ThrusterChangeEvent();
        cutoffEvent.setModuleID(getID());
        // Sharing the change ID lets a cutoff reach the exhaust effect that ThrusterArchetype
        // registered under the start event's ID.
        cutoffEvent.setChangeID(intensityEvent.getChangeID());

        super.init();
    }

    public int getPriority() {
        return 10;
    }

    public ModuleProperties getDefaultModuleProperties() {
        return new PowerConsumerProperties(this);
    }

    public void activate() {
        online = true;
        getVehicle().activate(this);
    }

    public boolean isOnline() {
        return online;
    }

    public ModuleController getModuleController() {
        return new PropulsionControllerProxy(this);
    }

    public synchronized void update() {
        // Zero throttle skips both the power draw and the force.
        if (throttle > 0) {
            applyThrust();
        }
    }

    public int applyDamage(int damage, Entity culprit) throws Exception {
        int result = super.applyDamage(damage, culprit);
        // Setting the current level again re-clamps the throttle against the integrity that is
        // left after damage.
        setPowerLevel(getPowerLevel());

        return result;
    }

    private void applyThrust() {

        try {
            // Example: throttle 0.5 with a max consumption of 60 removes 30 units this tick.
            getVehicle().removePower((int) (throttle * getMaxPowerConsumption()));
        } catch (LowPowerException lpe) {
            // Out of power: cut the exhaust off
            cutoffEvent.setMode(EmissionEvent.OFF);
            // The throttle is left as set, so the next update tries to draw power again.
            fireChangeEvent(cutoffEvent);
            return;
        }
        Thrust thrust = createThrust(throttle);
        getVehicle().getKinetic().addForce(thrust);
    }

    private Thrust createThrust(float mod) {
        // With anti-torque, the force point is the module location turned to face opposite the
        // thrust azimuth. Otherwise the module location is rotated by the vehicle azimuth.
        if (antiTorque) {
            Coords antiTorqueCoords = getLocation().getMutable();
            antiTorqueCoords.rotateTo(getThrustAzimuth() + Math.PI);

            return new Thrust(antiTorqueCoords, getThrustAzimuth(), (mod * getMaxThrust()), antiTorque);
        }
        Coords noTorqueCoords = getLocation().getMutable();
        noTorqueCoords.rotateBy(getVehicle().getAzimuth());

        return new Thrust(noTorqueCoords, getThrustAzimuth(), (mod * getMaxThrust()), antiTorque);
    }

    public double getMaxTorque() {
        // Torque at full throttle, taken from a thrust built with modifier 1.
        return createThrust(1f).getTorque();
    }

    public synchronized void setPowerLevel(int powerLevel) {
        VehicleProperty maxThrottleProperty =
                getVehicle().getProperty(decodeString(""), DEFAULT_THRUSTER_THROTTLE_PROPERTY);
        try {
            // The cap is the smallest of 100, the property value and the request. An unparseable
            // property leaves the request uncapped, and the range check below then catches it.
            powerLevel = Math.min(Math.min(100, Integer.parseInt(maxThrottleProperty.getValue())), powerLevel);
        } catch (Exception e) {
        }

        // Out-of-range requests throw rather than being clamped.
        if (powerLevel < 0 || powerLevel > 100) {
            throw new RuntimeException(decodeString(""));
        }
        float newThrottle = powerLevel / 100f;
        int integrity = getIntegrity();
        int initInt = getArchetype().getInitialIntegrity();
        // Example: integrity 30 of an initial 60 gives a limit of 0.5, so a request of 80 runs at
        // 0.5.
        float damageLimit = (float) integrity / (float) initInt;
        if (newThrottle > damageLimit) {
            newThrottle = (float) getIntegrity() / (float) getArchetype().getInitialIntegrity();
        }

        // Events fire only on transitions: a start event with its intensity as a percent when
        // going from zero to positive, and a cutoff when dropping to zero.
        if (throttle <= 0) {
            if (newThrottle > 0) {
                // Event to start thruster
                intensityEvent.setMode(EmissionEvent.ON);
                intensityEvent.setIntensity((int) (newThrottle * 100));

                fireChangeEvent(intensityEvent);
            }
        }
        if (throttle > 0) {
            if (newThrottle <= 0) {
                // Event to cut-off thruster
                cutoffEvent.setMode(EmissionEvent.OFF);
                fireChangeEvent(cutoffEvent);
            }
        }
        throttle = newThrottle;

        ((PowerConsumerProperties) getModuleProperties()).setPowerLevel(getPowerLevel());
        // Properties get the effective percent after all caps, and the vehicle is told about the
        // change.
        getVehicle().fireModulePropertiesChange(getID());
    }

    public int getPowerLevel() {
        return (int) (throttle * 100f);
    }

    public int getMaxPower() {
        return 0;
    }

    /**
     * Sets the power level so that the thruster produces the given thrust.
     */
    public void setThrust(float thrust) {

        // Example: thrust 250 with a max thrust of 1000 requests level 25, before the integrity
        // cap applies.
        setPowerLevel((int) (thrust / getMaxThrust() * 100));
    }

    public float getMaxThrust() {
        // Damage lowers max thrust through the damage factor, and with it the result of
        // getMaxTorque.
        return ((ThrusterArchetype) getArchetype()).getMaxThrust() * getInverseDamageFactor();
    }

    public void throttleDown() {
        setPowerLevel(0);
    }

    private double getThrustAzimuth() {
        // Thrust points opposite the module's world facing: vehicle azimuth plus module azimuth
        // plus pi, trimmed by Coords.trimAngle.
        return Coords.trimAngle(getVehicle().getAzimuth() + getAzimuth() + Math.PI);
    }
    
    /**
	 * Decodes a string obfuscated by XOR with a key that cycles through five values.
	 */
	private static String decodeString(String s) {
		char[] bytes = s.toCharArray();
		// Same cycling XOR as in RayBeam, with an empty-input guard that keeps the do-while from
		// reading index 0; only the five keys differ.
		if (bytes.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 10;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 39;
					break;
			}
			bytes[i] = (char) (bytes[i] ^ key);
			i++;
		} while (i < bytes.length);

		return new String(bytes);
	}
    
}
