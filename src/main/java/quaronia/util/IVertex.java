package quaronia.util;

public interface IVertex
{

	/**
	 * Gets the <code>Edge</code> at the specified index.
	 *
	 * @param index	the index of the desired <code>Edge</code>
	 *
	 * @return	the <code>Edge</code> at the index
	 */
	public Edge getEdge (int index);


	/**
	 * Gets the <code>Vertex</code> at the specified index.
	 *
	 * @param index	the index of the desired <code>Vertex</code>
	 *
	 * @return	the <code>Vertex</code> at the index
	 */
	public IVertex getVertex (int index);


	/**
	 * Gets the ID number for this <code>Vertex</code>.
	 *
	 * @return	the ID integer
	 */
	public int getID ();


	/**
	 * Sets the <code>Edge</code> at the specified index.
	 *
	 * @param e	the new <code>Edge</code>
	 * @param index	the index for the <code>Edge</code>
	 */
	public void setEdge (Edge e, int index);


	/**
	 * Remove the <code>Edge</code> at the specified index.
	 *
	 * @param index	the index for the <code>Edge</code>
	 */
	public void removeEdge (int index);


	/**
	 * Return the number of <code>Edge</code> objects.
	 *
	 * @return	the number of <code>Edge</code> objects
	 */
	public int getEdgeCount ();


	/**
	 * Returns a copy of this <code>IVertex</code> as a new <code>IVertex</code>.  Note that all <code>Edge</code>
	 * references are removed.
	 *
	 * @return	the copy
	 */
	public IVertex copy ();


	public IVertexKey getKey ();


	/**
	 * Tries to find an <code>Edge</code> to a specified <code>IVertex</code>.  If found, returns the index of the
	 * <code>Edge</code>, otherwise <code>-1</code>.
	 *
	 * @param v	the vertex to match
	 *
	 * @return	index of the edge
	 */
	public int findEdgeIndex (IVertex v);

}
