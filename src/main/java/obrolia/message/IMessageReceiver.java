/*
 * Callback that consumes one decoded message together with its host context.
 */
package obrolia.message;

public interface IMessageReceiver
{
	public void receive(MessageReader pData, MessageContext pContext) throws Exception;
}
