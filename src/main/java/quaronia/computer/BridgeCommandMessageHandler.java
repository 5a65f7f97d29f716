/*
 * Passes each incoming message on to a remote-control plugin: it reads the next message part and
 * hands it over with the same message context.
 */
package quaronia.computer;

import quaronia.plugin.RemoteControlPlugin;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessagePartReader;
import obrolia.message.MessageReader;

public class BridgeCommandMessageHandler extends MessageHandler {
    private RemoteControlPlugin plugin;
    
    @Override
	public void receive(MessageReader reader, MessageContext cxt) throws Exception {
        MessagePartReader mpr = reader.readMessage();
        plugin.receive(mpr, cxt);
	}
    
    /**
     * The plugin must be set before the first receive, since receive calls it without a null
     * check.
     */
    public void setRemoteControlPlugin(RemoteControlPlugin plugin){
        this.plugin = plugin;
    }
    
    
}
