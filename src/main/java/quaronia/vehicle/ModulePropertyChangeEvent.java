/*
 * Sends updated state for a ModuleProperties object the receiver already holds. transmit lets the
 * object write itself with the given context. doChange reads a nested message, uses its first int
 * as the ID to look up the registered object in VehicleProperties, and lets that object read the
 * rest.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ModuleProperties;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class ModulePropertyChangeEvent extends PropertyChangeEvent
{

	public static final Byte SYMBOL = new Byte( (byte)2 );

	private ModuleProperties moduleProperties;

	/**
	 * Construct a new ModulePropertyChangeEvent.
	 */
	public ModulePropertyChangeEvent() {
	}

	/**
	 * Construct a new ModulePropertyChangeEvent.
	 *
	 * @param moduleProperties the module properties changed
	 */
	public ModulePropertyChangeEvent(ModuleProperties moduleProperties) {
		this.moduleProperties = moduleProperties;
	}

	public Byte getSymbol() {
		return SYMBOL;
	}

	public void transmit(MessageWriter writer, MessageContext context) throws Exception {
		MessageWriter msg = writer.createMessage();
		msg.setSymbol( new MessageSymbol( SYMBOL ) );
		moduleProperties.transmit( msg, context );
	}

	public void doChange(MessageReader msg, VehicleProperties vehicleProperties) throws Exception {
		MessageReader msgProperties = msg.readMessage();
		ModuleProperties moduleProps = vehicleProperties.getModuleProperties( msgProperties.readInt() );
		if (moduleProps == null) {
			// Changes for unknown module properties are ignored.
			return;
		}
		// Applies the update to the existing instance in place and creates no new object, so these
		// properties must already be registered.
		moduleProps.receive( msgProperties, null );
	}

}
