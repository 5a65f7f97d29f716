/*
 * Builds a MussleFlashEvent for messages carrying that event's symbol.
 */
package quaronia.vehicle.module;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class MussleFlashEventFactory extends ModuleMessageFactory
{
	protected MussleFlashEventFactory()
	{
	}
	
	public MessageSymbol getSymbol()
	{
		return MussleFlashEvent.SYMBOL;
	}
	
	public Object create(MessageReader reader, MessageContext context) throws Exception
	{
		// Starts from an empty event and fills it with receive, so the fields are read in the same
		// order transmit wrote them.
		MussleFlashEvent event = new MussleFlashEvent();
		
		event.receive(reader, context);
		
		return event;
	}
}
