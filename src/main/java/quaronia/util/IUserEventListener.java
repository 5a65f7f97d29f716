package quaronia.util;

public interface IUserEventListener
{

	/**
	 * Handles the user event.
	 *
	 * @param s	the user event description
	 */
	public void message (String s);
}
