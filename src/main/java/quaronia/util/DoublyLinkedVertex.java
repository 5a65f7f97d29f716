/*
 * Vertex with EDGE_SIZE edge slots, where slot PREVIOUS leads to the preceding list element and
 * slot NEXT to the following one, so list navigation runs through graph edges.
 */
package quaronia.util;

public class DoublyLinkedVertex extends Vertex implements
		IDoublyLinkedVertexElement
{

	protected DoublyLinkedVertex ()
	{
		super(EDGE_SIZE);
	}


	/**
	 * @param id
	 */
	protected DoublyLinkedVertex (int id)
	{
		super(EDGE_SIZE, id);
	}


	/**
	 * @see quaronia.util.IDoublyLinkedListElement#getPrevious()
	 */
	public IDoublyLinkedListElement getPrevious ()
	{
		return (IDoublyLinkedListElement)getVertex(PREVIOUS);
	}


	/**
	 * @see quaronia.util.IDoublyLinkedListElement#getNext()
	 */
	public IDoublyLinkedListElement getNext ()
	{
		return (IDoublyLinkedListElement)getVertex(NEXT);
	}


	/**
	 * Fills the edge with this vertex and e; e's own slots are left unchanged.
	 */
	protected void linkPrevious (IDoublyLinkedVertexElement e, Edge atE)
	{
		atE.setVertices(this, e);
		setEdge(atE, PREVIOUS);
	}


	protected void linkNext (IDoublyLinkedVertexElement e, Edge atE)
	{
		atE.setVertices(this, e);
		setEdge(atE, NEXT);
	}


	/**
	 * @see quaronia.util.IVertex#removeEdge(int)
	 */
	public void removeEdge (int index)
	{
		// The neighbour is read before the edge is dropped, so it is still known for the second
		// removal.
		IVertex adjacentVertex = getVertex(index);
		super.removeEdge(index);
		adjacentVertex.removeEdge(findEdgeIndex(adjacentVertex));
	}


	/**
	 * @see quaronia.util.Vertex#copy()
	 */
	public IVertex copy ()
	{
		// Keeps only the ID; no edges are carried over.
		return new DoublyLinkedVertex(getID());
	}
}
