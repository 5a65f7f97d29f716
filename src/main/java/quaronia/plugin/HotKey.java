/*
 * Holds a key code and a pressed or released flag, and writes itself as nested messages. The outer
 * message is tagged with the context symbol for a class looked up by name. The inner one is tagged
 * with HOT_KEY_SYMBOL and carries the key code and then PRESS_BYTE or RELEASE_BYTE.
 * HotKeyHandler.create reads the same int-then-byte layout back. Equality and hash use only the
 * key code, so a press and a release of one key compare equal.
 */
package quaronia.plugin;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class HotKey implements IMessageTransmitter {
	/**
	 * On receipt, HotKeyHandler treats any byte other than PRESS_BYTE as a release.
	 */
	public static final byte PRESS_BYTE = 1;

	public static final byte RELEASE_BYTE = 2;

	public static final MessageSymbol HOT_KEY_SYMBOL = new MessageSymbol((byte)1);

	private int keyCode;
	private boolean pressed;
	static Class symbolClass;

	/**
	 * New hot keys start pressed until flagRelease is called.
	 */
	public HotKey(int keyCode) {
		pressed = true;
		this.keyCode = keyCode;
	}

	public int getKey() {
		return this.keyCode;
	}

	public void flagPress() {
		pressed = true;
	}

	public void flagRelease() {
		pressed = false;
	}

	public boolean isPressed() {
		return pressed;
	}

	public boolean isRelease() {
		return !pressed;
	}

	/**
	 * For example, key code 65 while pressed gives an inner message holding 65 followed by
	 * PRESS_BYTE.
	 */
	public void transmit(MessageWriter messageWriter, MessageContext messageContext) {
		MessageWriter innerMessageWriter = messageWriter.createMessage();
		if (symbolClass == null) {
			// Looked up once and cached in a static field shared by all HotKey instances.
			symbolClass = classForName(decrypt(""));
		}
		innerMessageWriter.setSymbol(messageContext.getSymbol(symbolClass.getName()));
		MessageWriter innerInnerMessageWriter = innerMessageWriter.createMessage();
		innerInnerMessageWriter.setSymbol(HOT_KEY_SYMBOL);
		innerInnerMessageWriter.append(getKey());
		if (this.isPressed()) {
			innerInnerMessageWriter.append(PRESS_BYTE);
		} else {
			innerInnerMessageWriter.append(RELEASE_BYTE);
		}
	}

	/**
	 * The key code itself is the hash, which stays consistent with equals because both use only
	 * keyCode.
	 */
	public int hashCode() {
		return keyCode;
	}

	public boolean equals(Object object) {
		if (!(object instanceof HotKey)) return false;
		HotKey hotKey = (HotKey)object;
		return hotKey.getKey() == this.getKey();
	}

	/**
	 * Wraps the checked ClassNotFoundException as NoClassDefFoundError, so transmit declares no
	 * checked exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Decodes an obfuscated string literal.
	private static String decrypt(String s) {
		// XORs each character with a key chosen by index mod 5, and running it twice restores the
		// input.
		char[] chars = s.toCharArray();
		// Returns early because the do-while body would otherwise index an empty array.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 94;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
}
