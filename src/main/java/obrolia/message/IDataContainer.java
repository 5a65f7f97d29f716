/*
 * Lets a part writer grow the shared byte array it writes into.
 */
package obrolia.message;

public interface IDataContainer
{
	public byte[] expandArray();
	public byte[] expandArray(int pLength);
}
