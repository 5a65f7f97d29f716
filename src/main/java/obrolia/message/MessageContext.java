/*
 * Bundles the host and, optionally, the manager behind a message, so handlers and transmitters can
 * reach the host's server symbol table and request the manager's removal.
 */
package obrolia.message;

public class MessageContext
{
	private MessagingHost messagingHost;
	private MessageManager messageManager;

	public MessageContext( MessagingHost pMessagingHost )
	{
		messagingHost = pMessagingHost;
	}

	public MessageContext( MessagingHost pMessagingHost, MessageManager pMessageManager )
	{
		this( pMessagingHost );
		messageManager = pMessageManager;
	}

	public MessagingHost getMessagingHost()
	{
		return messagingHost;
	}

	public boolean hasMessage()
	{
		return messagingHost.hasMessage();
	}

	public void fireDestroyMessageManager()
	{
		// Needs the two-argument constructor; otherwise messageManager is null here.
		messageManager.remove();
	}

	public SymbolTable getServerSymbolTable()
	{
		return getMessagingHost().getServerSymbolTable();
	}

	public MessageSymbol getSymbol( String pName )
	{
		return getMessagingHost().getServerSymbolTable().getSymbol( pName );
	}
}
