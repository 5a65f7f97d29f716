/*
 * Sends a whole ModuleProperties object so that the receiver can create and register it. transmit
 * writes the ID, then the concrete class name, then the object's own transmitted data. doChange
 * must read them back in exactly that order. It creates the class by name and fills it before
 * adding it to VehicleProperties.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ModuleProperties;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class ModulePropertiesAddedEvent extends PropertyChangeEvent
{

	public static final Byte SYMBOL = new Byte( (byte)3 );

	private ModuleProperties moduleProperties;

	/**
	 * Construct a new ModulePropertiesAddedEvent.
	 */
	public ModulePropertiesAddedEvent() {
	}

	/**
	 * Construct a new ModulePropertiesAddedEvent.
	 * A message is sent to notify clients to add
	 * a <code>ModuleProperties</code> object to the 
	 * vehicle property map.
	 *
	 * @param moduleProperties the initial properties
	 */
	public ModulePropertiesAddedEvent(ModuleProperties moduleProperties) {
		this.moduleProperties = moduleProperties;
	}

	public Byte getSymbol() {
		return SYMBOL;
	}

	public void transmit(MessageWriter writer, MessageContext context) throws Exception {
		MessageWriter msg = writer.createMessage();
		msg.setSymbol( new MessageSymbol( SYMBOL ) );
		msg.append( moduleProperties.getID() );
		msg.append( moduleProperties.getClass().getName() );
		moduleProperties.transmit( msg, null );
	}

	public void doChange(MessageReader msg, VehicleProperties vehicleProperties) throws Exception {
		int modulePropertiesID = msg.readInt();
		String modulePropertiesClass = msg.readString();
		// Loads the class through this class's loader without initializing it. asSubclass rejects
		// any class that is not a ModuleProperties, and newInstance needs a public no-argument
		// constructor.
		moduleProperties = Class.forName( modulePropertiesClass, false, getClass().getClassLoader() ).asSubclass( ModuleProperties.class ).newInstance();
		MessageReader msgModuleProps = msg.readMessage();
		// Discards the nested message's first int and sets the ID read earlier instead.
		msgModuleProps.readInt();
		moduleProperties.setID( modulePropertiesID );
		moduleProperties.receive( msgModuleProps, null );
		vehicleProperties.addModuleProperties( moduleProperties );
	}

}
