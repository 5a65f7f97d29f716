package quaronia.vehicle.module;

/**
 * Fixture is "addon" of Pod or Equipment. Coordinates etc.
 */

public abstract class Fixture {
	/** Constructor
	 */
	public Fixture() {
		return;
	}
}
