package obrolia.message;

/**
 *
 * Provides an event listener for host add events.
 */

public interface IHostAddListener
{
	public void fireHostAddEvent(MessagingHost pSource);
}
