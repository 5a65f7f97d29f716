/*
 * Base for instructions run against a Plugin that can also write themselves as nested messages.
 * transmit writes an outer message tagged with the context's symbol for a class looked up by name.
 * It then nests a message tagged with directive symbol 2 that carries the directive key, and
 * transmitDirective lets the subclass append its own fields to that inner message.
 */
package quaronia.plugin;

import obrolia.message.IMessagable;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * A directive is an instruction executed against a Plugin to
 * perform some task.  During construction the directive's
 * key is passed in.  A Directive must be transmissible.
 */
public abstract class Directive implements IMessagable {
	private String directiveKey;
	private static final MessageSymbol directiveSymbol = new MessageSymbol((byte)2);
	/**
	 * Loaded on the first transmit and cached in this static field, shared by every Directive
	 * after that.
	 */
	static Class symbolClass;

	public Directive(String directiveKey) {
		this.directiveKey = directiveKey;
	}

	public String getDirectiveKey() {
		return this.directiveKey;
	}

	public abstract void execute(Plugin plugin) throws Exception;

	/**
	 * Final so that every subclass keeps the same header layout; subclasses only add data after
	 * the key, through transmitDirective.
	 */
	public final void transmit(MessageWriter messageWriter, MessageContext messageContext) throws Exception {
		MessageWriter innerMessageWriter = messageWriter.createMessage();
		innerMessageWriter.setSymbol(messageContext.getSymbol((symbolClass == null
				? (symbolClass = classForName(decrypt("")))
				: symbolClass).getName()));
		// The writer is reassigned, so the key and the subclass fields go into the inner message,
		// not the outer one.
		innerMessageWriter = innerMessageWriter.createMessage();
		innerMessageWriter.setSymbol(directiveSymbol);
		innerMessageWriter.append(this.getDirectiveKey());
		transmitDirective(innerMessageWriter, messageContext);
	}

	public abstract void transmitDirective(MessageWriter messageWriter, MessageContext messageContext) throws Exception;

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError with the
	 * same message, so the lazy lookup in transmit needs no catch.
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
		// Same index-mod-5 XOR scheme as the other decrypt methods, with its own five keys;
		// applying it twice restores the input.
		char[] chars = s.toCharArray();
		// Guards the do-while, which would otherwise read chars[0] of an empty array.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
}
