/*
 * Walks a BearingBlip chain forward from the given node through getNext, returning each node as a
 * raw Object until the link is null; remove always throws.
 */
package quaronia.module.sensor;

import java.util.Iterator;

public class BlipShell$BearingBlipIterator implements Iterator {
	private BearingBlip head;
	private BearingBlip cursor;
	private final BlipShell shell;

	public BlipShell$BearingBlipIterator(BlipShell shell, BearingBlip head) {
		this.shell = shell;
		this.head = head;
		this.cursor = head;
	}

	public boolean hasNext() {
		return cursor != null;
	}

	/**
	 * Does not check hasNext: calling it after the last node throws NullPointerException on
	 * cursor.getNext().
	 */
	public Object next() {
		BearingBlip bearingBlip = cursor;
		cursor = cursor.getNext();
		return bearingBlip;
	}

	public void remove() {
		throw new RuntimeException(decrypt(""));
	}

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		// XORs each character with one of five keys picked by index mod 5, so index 7 uses the
		// case 2 key; running it twice gives the input back.
		char[] chars = s.toCharArray();
		// Needed because the do-while runs once before its test and would read chars[0] of an
		// empty array.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 45;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 66;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
}
