/*
 * Carries one chat text as a directive: receive fills it from a message reader, transmitDirective
 * writes it to a message writer, and execute sends it over the plugin's radio driver after the
 * vehicle name and a separator. All three paths share the single chatMessage field, so a directive
 * built from a message needs receive to run before execute or transmitDirective.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.Plugin;
import quaronia.plugin.RadioDriver;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

public class ChatDirective extends Directive {
    public static final String KEY = "";

	private String chatMessage;

    /**
     * Default constructor.
     **/
    public ChatDirective() {
        super(decode(""));
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String theMessage) {
        chatMessage = theMessage;
    }

	public void execute(Plugin plugin) throws Exception {
		RadioDriver rDriver = (RadioDriver) plugin
				.getDriver(RadioDriver.DRIVER_KEY);
		// Returns quietly when the plugin has no radio driver, so the chat is dropped rather than
		// raising an error.
		if (rDriver == null) {
			return;
		}
		rDriver.transmit(plugin.getVehicleName() + decode("") + getChatMessage());
	}

	@Override
	public void transmitDirective(final MessageWriter writer, final MessageContext context)
			throws Exception {
		writer.append(getChatMessage());
	}

	@Override
	public void receive(MessageReader reader, MessageContext context)
			throws Exception {
		setChatMessage(reader.readString());
		
	}

	/*
	 * String constants are stored XOR-encoded with a repeating five-value key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 35; break;
				case 1: key = 21; break;
				case 2: key = 94; break;
				case 3: key = 23; break;
				default: key = 111; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
