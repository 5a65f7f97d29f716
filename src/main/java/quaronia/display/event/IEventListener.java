/*
 * Declares a single callback through which an implementer receives an Event.
 */
package quaronia.display.event;

public interface IEventListener
{
	public void fireEvent(Event e);
}
