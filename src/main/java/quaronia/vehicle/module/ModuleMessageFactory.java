/*
 * Base for message handlers that build an object from an incoming message instead of handling it.
 * Each subclass names the MessageSymbol it answers to and implements create to read the fields
 * from the reader.
 */
package quaronia.vehicle.module;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public abstract class ModuleMessageFactory extends MessageHandler
{
	protected ModuleMessageFactory()
	{
	}
	
	public abstract MessageSymbol getSymbol();
	
	public abstract Object create(MessageReader reader, MessageContext context) throws Exception;
		
	/**
	 * Final and always throws, so a factory cannot serve as an ordinary receiving handler; callers
	 * must go through create.
	 */
	public final void receive(MessageReader reader, MessageContext context) throws Exception
	{
		throw new Exception(applyMask(""));
	}

	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x79; break;
				case 1: key = 0x7A; break;
				case 2: key = 0x1A; break;
				case 3: key = 0x73; break;
				default: key = 0x1E;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
