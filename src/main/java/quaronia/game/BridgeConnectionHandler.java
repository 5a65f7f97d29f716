/*
 * Handles the message that binds a client connection to a bridge: it reads the bridge ID, attaches
 * the sender's host to the owning player and to the bridge, and starts a message manager on that
 * host. createBridgeIDMessage builds the outgoing counterpart, tagged with the symbol for this
 * handler's class name and carrying the ID.
 */
package quaronia.game;

import quaronia.blip.BlipZone;
import quaronia.entity.Vehicle;
import quaronia.misc.NetworkMessagingTaskManager;
import quaronia.time.Time;
import quaronia.vehicle.ServerVehicleProperties;
import quaronia.vehicle.module.Bridge;

import obrolia.message.Message;
import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageManager;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

public class BridgeConnectionHandler extends MessageHandler
{
	public final static int USER_COMMAND_PRIORITY = 10;
	
	public void receive(MessageReader reader, MessageContext context) throws Exception
	{
		long bridgeID = reader.readLong();
		Bridge bridge = BridgeManager.getBridgeManager().find(bridgeID);
		// An unregistered ID gives a null bridge from find, so this dereference throws.
		PlayerManagerImpl playerManager = Game.getGame().getOwner(bridge.getVehicle());
		playerManager.setHost(context.getMessagingHost());
		bridge.getVehicle().setName(playerManager.getName());
		bridge.setMessagingHost(context.getMessagingHost());
		BlipZone blipZone = bridge.getBlipZone();

		context.getMessagingHost().setPriority(USER_COMMAND_PRIORITY);
		
		MessageManager manager = new MessageManager(context.getMessagingHost(), NetworkMessagingTaskManager.getTaskManager());
		
		ServerVehicleProperties properties = new ServerVehicleProperties();
		
		Vehicle vehicle = (Vehicle)bridge.getVehicle();
		
		vehicle.setVehicleProperties(properties);
		
		// The blip zone, the vehicle computer and the server properties are the three transmitters
		// sending over this host; the properties object is the one just set on the vehicle.
		manager.registerTransmitter(blipZone);
		manager.registerTransmitter(bridge.getVehicle().getComputer());
		manager.registerTransmitter(properties);
		
		Time.getTime().addMessageManager(manager);
	}

	public Message createBridgeIDMessage(long bridgeID, MessageContext context)
	{
		MessageWriter writer = new MessageWriter();
		MessageWriter message = writer.createMessage();
		message.setSymbol(context.getServerSymbolTable().getSymbol(getClass().getName()));
		message.append(bridgeID);
		return writer;
	}
}
