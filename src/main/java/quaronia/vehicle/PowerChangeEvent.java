/*
 * Sends a vehicle power level as a single int after the event's SYMBOL. doChange reads that int
 * and passes it to VehicleProperties.setPower.
 */
package quaronia.vehicle;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class PowerChangeEvent extends PropertyChangeEvent
{

	public static final Byte SYMBOL = new Byte( (byte)0 );

	private int power;

	/**
	 * Construct a new PowerChangeEvent.
	 */
	public PowerChangeEvent() {
	}

	/**
	 * Construct a new PowerChangeEvent.
	 *
	 * @param power the power level
	 */
	public PowerChangeEvent( int power ) {
		this.power = power;
	}

	public Byte getSymbol() {
		return SYMBOL;
	}

	public void transmit(MessageWriter writer, MessageContext context) throws Exception {
		MessageWriter msg = writer.createMessage();
		msg.setSymbol( new MessageSymbol( SYMBOL ) );
		msg.append( power );
	}

	public void doChange(MessageReader msg, VehicleProperties vehicleProperties) {
		// The value goes straight to vehicleProperties, and the power field is left unchanged on
		// the receiving side.
		vehicleProperties.setPower( msg.readInt() );
	}

}
