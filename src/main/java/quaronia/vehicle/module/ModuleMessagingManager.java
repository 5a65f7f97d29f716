/*
 * Turns incoming module messages into ModuleChangeEvent objects by choosing a factory from the
 * message's symbol. The shared instance is built when the class loads, and its constructor
 * registers the thruster-change and flash factories. create reads the symbol from the reader,
 * finds the matching factory and returns its result cast to ModuleChangeEvent.
 */
package quaronia.vehicle.module;

import java.util.HashMap;
import java.util.Map;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class ModuleMessagingManager
{
	private static final ModuleMessagingManager sharedInstance = new ModuleMessagingManager();

	private Map factories = new HashMap();

	public static ModuleMessagingManager getModuleMessagingManager()
	{
		return sharedInstance;
	}

	/**
	 * The constructor is public, so more instances can be built; each one gets its own map with
	 * the same two factories.
	 */
	public ModuleMessagingManager()
	{
		registerFactory(new ThrusterChangeEventFactory());
		registerFactory(new MussleFlashEventFactory());
	}

	private void registerFactory(ModuleMessageFactory factory)
	{
		// Each symbol may map to only one factory; registering a second factory for a symbol
		// already in the map throws a RuntimeException and leaves the first one in place.
		if (factories.containsKey(factory.getSymbol()))
		{
			throw new RuntimeException(applyMask("") + factory + applyMask(""));
		}

		factories.put(factory.getSymbol(), factory);
	}

	private ModuleMessageFactory findFactory(MessageSymbol symbol)
	{
		return (ModuleMessageFactory)factories.get(symbol);
	}

	/**
	 * The reader's symbol must belong to a registered factory, and that factory must build a
	 * ModuleChangeEvent, or the cast fails.
	 */
	public ModuleChangeEvent create(MessageReader reader, MessageContext context) throws Exception
	{
		return (ModuleChangeEvent)findFactory(reader.getSymbol()).create(reader, context);
	}

	
	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x77; break;
				case 1: key = 0x1D; break;
				case 2: key = 0x1E; break;
				case 3: key = 0x1F; break;
				default: key = 0x33;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
