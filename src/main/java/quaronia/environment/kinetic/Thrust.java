package quaronia.environment.kinetic;

import obrolia.coords.Coords;

/**
 * Thrust
 *
 *
 */
public class Thrust extends Force {

    // *** Construction ************************************************************************************

    /**
    * Constructor for Thrust.
    *
    * The force vector is considered rotated to the position (source + (angle, magnitude)).
    * The torque is set relaive to the center of the Body
    *
    * @param source source position to apply force to
    * @param angle in radians
    * @param magnitude of the force
    * @param turnOnNaturalForces when true the torque of this thrust is cleared
    */
    public Thrust(Coords source, double angle, double magnitude, boolean turnOnNaturalForces) {
        super(source, angle, magnitude);

        if (turnOnNaturalForces) torque = 0.0;
    }

    /**
    * Indicates if the force is natural, e.g. is a force from the environment.
    *
    * @return true when natural, false when unnatural.
    */
    public boolean isNatural() {
        return false;
    }
}
