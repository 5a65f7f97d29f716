/*
 * Rebuilds a HotKey from a message by reading an int key code and then one byte, which marks it
 * pressed when it equals PRESS_BYTE and released otherwise. One shared instance is created when
 * the class loads and is returned by getHotKeyHandler.
 */
package quaronia.plugin;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;

public class HotKeyHandler extends MessageHandler {
	private static HotKeyHandler instance = new HotKeyHandler();

	public static HotKeyHandler getHotKeyHandler() {
		return instance;
	}

	public Object create(MessageReader messageReader, MessageContext messageContext) throws Exception {
		HotKey hotKey = new HotKey(messageReader.readInt());
		switch(messageReader.read()) {
			case HotKey.PRESS_BYTE:
				hotKey.flagPress();
				break;
			default:
				hotKey.flagRelease();
				break;
		}
		return hotKey;
	}

	public void receive(MessageReader messageReader, MessageContext messageContext) throws Exception {
		//Instances are built by create; nothing is handled here
	}
}
