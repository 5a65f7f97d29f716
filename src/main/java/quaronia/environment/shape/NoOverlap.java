/*
 * Result of an overlap test that found nothing. It reports no overlap and has no points to walk,
 * so asking for its iterator throws.
 */
package quaronia.environment.shape;

import java.util.Iterator;

public class NoOverlap extends OverlapInfo {
	
	@Override
	public boolean hasOverlap() {
		return false;
	}

	@Override
	public Iterator iterator() {
		// The message starts with the runtime class name, so a subclass is named correctly,
		// followed by a decoded suffix.
		throw new UnsupportedOperationException((new StringBuffer()).append(
				getClass().getName()).append(decryptString("")).toString());
	}
	
	/**
	 * Position-cycled XOR decoder like the one in MultiHull, with its own five keys.
	 */
	private static String decryptString(String s) {
        char[] aValues = s.toCharArray();
        boolean flag = aValues.length > 1;
        boolean altFlag = flag;
        int key;
        if (aValues.length == 0) return "";
        for (int i = 0; !altFlag || i < aValues.length; i++) {
            int value = aValues[i];
            switch (i % 5) {
                case 0:
                    key = 'N';
                    break;
                case 1:
                    key = '}';
                    break;
                case 2:
                    key = 'x';
                    break;
                case 3:
                    key = ';';
                    break;
                default:
                    key = 'W';
            }
            aValues[i] = (char) (value ^ key);
            altFlag = true;
        }
        return new String(aValues);
    }
}
