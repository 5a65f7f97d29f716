package obrolia.message;

/**
 *
 * Provides the interface for a message receiver and transmitter.
 */

public interface IMessagable extends IMessageReceiver, IMessageTransmitter
{

	// empty
}
