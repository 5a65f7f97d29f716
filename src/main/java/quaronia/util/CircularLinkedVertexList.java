/*
 * Keeps vertices in a ring reached through head, whose previous vertex is the tail; each vertex's
 * edge 0 leads back and edge 1 leads forward. append splices a new vertex between tail and head,
 * find walks the ring from head by key, and prune cuts edges that reach already marked keys.
 * createVertex numbers vertices from 0.
 */
package quaronia.util;

import java.util.Set;

public class CircularLinkedVertexList
{
	private IDoublyLinkedVertexElement	head;

	private int									nextId	= 0;


	/**
	 * A lone vertex forms a ring with itself: both of its edges join head to head.
	 */
	private void initialize (IDoublyLinkedVertexElement newVertex,
									 Edge e)
	{
		head = newVertex;
		Edge e2 = new Edge();
		head.setEdge(e2, 0);
		head.setEdge(e, 1);
		e2.setVertices(head, head);
		e.setVertices(head, head);
	}


	protected IVertex getHead ()
	{
		return head;
	}


	protected IVertex getTail ()
	{
		return (IDoublyLinkedVertexElement)head.getPrevious();
	}


	protected void append (IDoublyLinkedVertexElement newVertex, Edge newEdge)
	{
		if (getHead() == null)
		{
			initialize(newVertex, newEdge);
			return;
		}

		Edge nextEdge = ((IDoublyLinkedVertexElement)getHead()).getEdge(0);

		((IDoublyLinkedVertexElement)getTail()).setEdge(newEdge, 1);
		newVertex.setEdge(newEdge, 0);
		newVertex.setEdge(nextEdge, 1);

		// The tail is read here, before head's edge 0 is re-pointed to the new vertex on the next
		// line.
		newEdge.setVertices(getTail(), newVertex);
		nextEdge.setVertices(newVertex, getHead());
	}


	/**
	 * Assumes at least one vertex; returns null once the tail fails to match.
	 */
	protected IVertex find (IVertexKey key)
	{
		IDoublyLinkedVertexElement foundVertex = (IDoublyLinkedVertexElement)getHead();

		IDoublyLinkedVertexElement currentVertex = foundVertex;

		while ( !currentVertex.getKey().equals(key))
		{
			if (currentVertex == getTail()) { return null; }
			currentVertex = (IDoublyLinkedVertexElement)currentVertex.getNext();
		}

		return currentVertex;
	}


	protected void prune (IVertexKey startKey, Set markedVertices)
	{
		markedVertices.add(startKey);
		IVertex thisVertex = find(startKey);
		for (int i = 0; i < thisVertex.getEdgeCount(); i++)
		{
			pruneEdge(thisVertex, markedVertices, i);
		}
	}


	/**
	 * Follows the same edge index from vertex to vertex until it reaches a marked key, then
	 * removes the edge that leads there.
	 */
	private void pruneEdge (IVertex thisVertex, Set markedVertices, int edgeIndex)
	{
		if (markedVertices.contains(thisVertex.getVertex(edgeIndex).getKey()))
		{
			thisVertex.removeEdge(edgeIndex);
			return;
		}
		pruneEdge(thisVertex.getVertex(edgeIndex), markedVertices, edgeIndex);
	}


	protected IVertex createVertex ()
	{
		return new DoublyLinkedVertex(nextId++);
	}
}
