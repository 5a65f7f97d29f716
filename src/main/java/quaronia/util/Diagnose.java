/*
 * Holds one global flag, false at start, that any code may set.
 */
package quaronia.util;

public class Diagnose
{
	public static boolean diagnose = false;

}
