package quaronia.display.event;

/**
 * An event with a message, fired on a vehicle's Computer and handed on to its listeners.
 */
public class Event
{
	private String message;

	public Event(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
