/*
 * Handler for MessageSymbol.DEFAULT_SYMBOL that silently discards every message it receives.
 */
package obrolia.message;

public class NullHandler extends MessageHandler
{
	public NullHandler()
	{
		
	}

	public MessageSymbol getSymbol()
	{
		return MessageSymbol.DEFAULT_SYMBOL;
	}
	
	public synchronized void receive(MessageReader messageReader, MessageContext context)
		throws Exception
	{
		
	}
}
