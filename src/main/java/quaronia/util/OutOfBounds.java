/*
 * Checked exception that ByteBuffer.read throws when no written bytes remain.
 */
package quaronia.util;

public class OutOfBounds extends Exception
{
}
