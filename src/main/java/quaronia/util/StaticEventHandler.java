/*
 * Handles an exception by printing its stack trace to standard error.
 */
package quaronia.util;

public class StaticEventHandler
{
	public static void handleException (Exception e)
	{
		e.printStackTrace();
	}

}
