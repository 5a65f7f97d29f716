/*
 * Driver contract for radio: one fixed DriverKey, a single RadioGroup added to the expected
 * groups, and a transmit method that subclasses implement.
 */
package quaronia.plugin;

import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.RadioGroup;

import java.util.List;

/*
 * Sends transmissions through the vehicle's primary radio group.
 */
public abstract class RadioDriver extends Driver {
	/**
	 * Created when the class loads; getDriverKey is final, so all subclasses share this key.
	 */
	public static final DriverKey DRIVER_KEY = new DriverKey(decrypt(""));

	public final DriverKey getDriverKey() {
		return DRIVER_KEY;
	}

	public List getExpectedGroupList() {
		// Appends one new RadioGroup, named from decrypt, after whatever the base list holds.
		List groupList = super.getExpectedGroupList();
		ModuleGroup moduleGroup = new RadioGroup();
		moduleGroup.setName(decrypt(""));
		groupList.add(moduleGroup);
		return groupList;
	}

	public abstract void transmit(String transmitMsg);

	public final static String PRIMARY_RADIO_GROUP = "";

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		// XORs each character with one of five keys chosen by index mod 5, and running it twice
		// restores the input.
		char[] chars = s.toCharArray();
		// Needed because the do-while runs its body before the length test.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 37;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
}
