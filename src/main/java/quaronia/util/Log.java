/*
 * Prints an exception's message, without a stack trace, to standard error.
 */
package quaronia.util;

public class Log
{

	public static void err (Exception e)
	{
		System.err.println(e.getMessage());
	}

}
