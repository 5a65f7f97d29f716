/*
 * Base for per-symbol handlers: subclasses must implement receive, and create returns null unless
 * it is overridden.
 */
package obrolia.message;

public abstract class MessageHandler
{
	private MessageSymbol symbol;

	protected void setSymbol( MessageSymbol pSymbol )
	{
		symbol = pSymbol;
	}

	public MessageSymbol getSymbol()
	{
		return symbol;
	}

	public Object create( MessageReader pData, MessageContext pContext )  throws Exception
	{
		return null;
	}

	public abstract void receive( MessageReader pData, MessageContext pContext ) throws Exception;
}
