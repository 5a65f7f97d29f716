/*
 * Drives a vehicle-mounted beam weapon. fire and stopFire only flip a flag, and each update either
 * tears the beam down or draws power for it. On the first powered tick, update creates the beam
 * from the archetype and ejects it through the vehicle's deploy manager. The power level is a
 * 0–100 percentage stored as a fraction, and it scales both the reported maximum power and the
 * power drawn per tick.
 */
package quaronia.vehicle.module;

import quaronia.entity.Beam;
import quaronia.entity.IBeamSource;
import quaronia.module.ModuleController;
import quaronia.module.PowerConsumer;
import quaronia.module.WeaponController;
import quaronia.vehicle.LowPowerException;
import quaronia.vehicle.VehicleProperty;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.coords.Position;

public class RayBeam extends EmitterModule implements IBeamSource, WeaponController, Effector, PowerConsumer {
    
    private Beam beam;

    private boolean firing = false;

    private boolean online = false;

    /**
     * Fraction from 0.0 to 1.0, written only by setPowerLevel; it starts at full power.
     */
    private double powerFraction = 1.0;

    public int getPriority() {
        return 9;
    }

    public ModuleProperties getDefaultModuleProperties() {
        return new PowerConsumerProperties(this);
    }


    public int getMaxPower() {
        // Example: a max consumption of 40 at level 50 gives 20, truncated toward zero by the int
        // cast.
        return (int) (getMaxPowerConsumption() * powerFraction);
    }

    public void setPowerLevel(int powerLevel) {
        
        // getProperty returns the shared default when the vehicle defines no cap, and the
        // reference check below tells the two apart.
        VehicleProperty maxPwr = getVehicle().getProperty(decodeString(""), DEFAULT_RAY_BEAM_PROPERTY);
        
        // Only a vehicle-specific property caps the power level
        if (maxPwr != DEFAULT_RAY_BEAM_PROPERTY) {
            try {
                // A value that fails to parse leaves the requested level as it was.
                powerLevel = Math.min(Integer.parseInt(maxPwr.getValue()), powerLevel);
            } catch (Exception e) {
            }
        }
        if (powerLevel < 0) {
            powerLevel = 0;
        }
        if (powerLevel > 100) {
            powerLevel = 100;
        }
        // Example: a request of 150 under a cap of 80 becomes 80 and is stored as 0.8; with no cap
        // it would be clamped to 100 and stored as 1.0.
        powerFraction = powerLevel / 100.;

    }

    public int getPowerLevel() {
        return (int) (powerFraction * 100);
    }

    public void init() throws Exception {
        super.init();
    }

    public void activate() {
        online = true;
        if (getVehicle() != null) {
            getVehicle().activate(this);
        }
    }

    public boolean isOnline() {
        return online;
    }

    public ModuleController getModuleController() {
        return new WeaponControllerProxy(this);
    }

    public void update() throws Exception {
        
        // With the flag off, any live beam is destroyed, so a beam only exists while firing is
        // held.
        if (!firing) {
            if (beam != null) {
                beam.destroy();
                beam = null;
            }
            return;
        }

        try {
            // Power is drawn on every firing tick. On LowPowerException the beam is dropped but
            // firing stays set, so the next tick with enough power builds a new beam.
            getVehicle().removePower((int) (powerFraction * getMaxPowerConsumption()));
        } catch (LowPowerException lpe) {
            if (beam != null) {
                beam.destroy();
                beam = null;
            }
            return;
        }

        if (beam == null) {
            // The beam is created once and then kept across ticks. Owner and source are set before
            // eject, so the deploy info can exclude the owning vehicle.
            beam = ((RayBeamArchetype) getArchetype()).createBeam();
            beam.setOwner(getVehicle());
            beam.setSource(this);
            
            RayBeam$BeamDeployInfo deployInfo = new RayBeam$BeamDeployInfo(this, beam);
            
            getVehicle().getDeployManager().eject(deployInfo);
            beam.setPosition(getEmmiterPosition());
         }
    }

    public IPosition getBeamSource() {
        return getEmmiterPosition();
    }

    /**
     * The vent position is local to the vehicle, so its offset is rotated by the vehicle azimuth
     * and shifted by the vehicle location, and the two azimuths are summed.
     */
    public IPosition getEmmiterPosition() {
        IPosition pos = getVentPosition();
        Coords loc = pos.getLocation().getMutable();
        
        loc.rotateBy(getVehicle().getAzimuth());
        loc.add(getVehicle().getLocation());
        double az = pos.getAzimuth() + getVehicle().getAzimuth();
        return new Position(loc, az);
    }
    
    public void fire() throws Exception {
        firing = true;
    }

    public void stopFire() {
        firing = false;
    }

    public static final String RAY_BEAM_MAX_PROPERTY = "";

    /**
     * This is the instance getProperty falls back to, and setPowerLevel compares against it by
     * reference.
     */
    public static final VehicleProperty DEFAULT_RAY_BEAM_PROPERTY =
            new VehicleProperty(decodeString(""), decodeString(""));



    /**
	 * Decodes a string obfuscated by XOR with a key that cycles through five values.
	 */
	private static String decodeString(String s) {
		char[] bytes = s.toCharArray();
		// Empty input returns at once, because the do-while would otherwise touch index 0 before
		// checking the length.
		if (bytes.length == 0) return "";
		int i = 0;
		do {
			int key;
			// Each char is XORed with a key picked by its index mod 5, so the key sequence repeats
			// every five chars.
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 114;
					break;
			}
			bytes[i] = (char) (bytes[i] ^ key);
			i++;
		} while (i < bytes.length);

		return new String(bytes);
	}
}
