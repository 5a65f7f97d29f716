/*
 * Handler that, when a message reaches it, tells the MessagingHost carried in the context that the
 * peer has ended the connection.
 */
package obrolia.message;

public class TerminationHandler extends MessageHandler
{
	public TerminationHandler()
	{
		
	}
	
	public void receive(MessageReader messageReader, MessageContext messageContext)
			throws Exception
	{
		MessagingHost host = messageContext.getMessagingHost();
		
		// This closes the socket and streams and fires the host's termination listener.
		host.remoteTerminated();
	}
}
