/*
 * Callback that appends outgoing data to a writer during one update.
 */
package obrolia.message;

public interface IMessageTransmitter
{
	public void transmit(MessageWriter pData, MessageContext pContext) throws Exception;
}
