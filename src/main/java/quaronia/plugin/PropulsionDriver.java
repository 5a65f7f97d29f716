/*
 * Driver contract for propulsion, with one fixed DriverKey and three PropulsionGroup entries added
 * to the expected groups. Subclasses implement turning, primary thrust, stopping and cancelling
 * velocity.
 */
package quaronia.plugin;

import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.PropulsionGroup;

import java.util.List;

/*
 * Drives the vehicle's primary propulsion and its clockwise
 * and counter-clockwise turns.
 */
public abstract class PropulsionDriver extends Driver {
	/**
	 * Built once when the class loads; since getDriverKey is final, every subclass reports this
	 * same key.
	 */
	public static final DriverKey DRIVER_KEY = new DriverKey(decrypt(""));

	/**
	 * Direction codes for turn: 0 is clockwise and 1 is counter-clockwise.
	 */
	public static final int CLOCKWISE_TURN = 0;

	public static final int COUNTER_CLOCKWISE_TURN = 1;

	/**
	 * getExpectedGroupList names its groups from decrypt results, not from these constants.
	 */
	public static final String CLOCKWISE_TURN_MODULE_GROUP = "";

	public static final String COUNTER_CLOCKWISE_TURN_MODULE_GROUP = "";

	public static final String PRIMARY_PROPULSION_MODULE_GROUP = "";

	public final DriverKey getDriverKey() {
		return DRIVER_KEY;
	}

	/**
	 * Builds new group objects on each call: the base list's entries first, then the three
	 * propulsion groups in the order shown.
	 */
	public List getExpectedGroupList() {
		List groupList = super.getExpectedGroupList();
		ModuleGroup moduleGroup = new PropulsionGroup();
		moduleGroup.setName(decrypt(""));
		groupList.add(moduleGroup);
		moduleGroup = new PropulsionGroup();
		moduleGroup.setName(decrypt(""));
		groupList.add(moduleGroup);
		moduleGroup = new PropulsionGroup();
		moduleGroup.setName(decrypt(""));
		groupList.add(moduleGroup);
		return groupList;
	}

	public abstract void turn(int direction, PropulsionConfiguration propulsionConfiguration);

	public abstract void turnCounterClockwise();

	public abstract void turnClockwise();

	public abstract void stopTurnPropulsion();

	public abstract void cancelAngularVelocity();

	public abstract double getPrimaryThrustAzimuth();

	public abstract void doPrimaryPropulsion();

	public abstract void stopPrimaryPropulsion();

	public abstract void allStop();

	public abstract void cancelVelocity();

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		// XORs each character with a key cycled by index mod 5; running it twice returns the
		// input.
		char[] chars = s.toCharArray();
		// Stops the do-while from indexing an empty array.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 65;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
}
