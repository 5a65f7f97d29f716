package quaronia.util;

/**
 * This interface is used to uniquely identify an <code>IVertex</code>.  It also provides an integer ID value for
 * implementing a graph indexing system.
 */
public interface IVertexKey
{
	/**
	 * Gets the hash code for this <code>IVertexKey</code>.  Equal <code>IVertexKey</code> objects should have the same
	 * hash code.
	 *
	 * @return	the hash code
	 */
	public int hashcode ();


	/**
	 * Compares this <code>IVertexKey</code> with the specified <code>Object</code> to determine if it represents the
	 * same <code>IVertex</code>.
	 *
	 * @param o	the <code>Object</code> to compare
	 *
	 * @return	<code>true</code> if the <code>Object</code> represents the same <code>IVertex</code>, otherwise
	 * 				<code>false</code>
	 */
	public boolean equals (Object o);


	/**
	 * Returns the integer index corresponding to the <code>IVertexKey</code>.  This should be an O(1) operation.
	 *
	 * @return	the integer index for this <code>IVertexKey</code>
	 */
	public int getKeyID ();
}
