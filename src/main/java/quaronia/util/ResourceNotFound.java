/*
 * Checked exception that carries only a message supplied by the caller.
 */
package quaronia.util;

public class ResourceNotFound extends Exception
{
	public ResourceNotFound (String s)
	{
		super(s);
	}
}
