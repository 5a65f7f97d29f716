package obrolia.message;

/**
 *
 * Provides an event listener for termination events.
 */

public interface ITermListener
{
	public void fireTerminationEvent();
}
