/*
 * Carries one named vehicle property as a message. transmit writes the event's SYMBOL, then the
 * property's name and value. doChange reads two strings back in that order and stores the rebuilt
 * property in the given VehicleProperties. The no-argument constructor leaves property null, so
 * transmit works only after the other constructor or doChange has set it.
 */
package quaronia.vehicle;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class GenericPropertyChangeEvent extends PropertyChangeEvent
{

	public static final Byte SYMBOL = new Byte( (byte)127 );

	private VehicleProperty property;

	/**
	 * Construct a new GenericPropertyChangeEvent.
	 */
	public GenericPropertyChangeEvent() {
	}

	/**
	 * Construct a new GenericPropertyChangeEvent.
	 *
	 * @param property the property changed
	 */
	public GenericPropertyChangeEvent(VehicleProperty property) {
		this.property = property;
	}

	public Byte getSymbol() {
		return SYMBOL;
	}

	public void transmit(MessageWriter writer, MessageContext context) throws Exception {
		MessageWriter msg = writer.createMessage();
		msg.setSymbol( new MessageSymbol( SYMBOL ) );
		msg.append( property.getName() );
		msg.append( property.getValue() );
	}

	public synchronized void doChange(MessageReader msg, VehicleProperties vehicleProperties) throws Exception {
		property = new VehicleProperty( msg.readString(), msg.readString() );
		vehicleProperties.setVehicleProperty( property );
	}

}
