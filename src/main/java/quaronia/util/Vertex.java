/*
 * Graph vertex with a fixed-length array of Edge slots, sized when it is built, and an int id that
 * stays zero when no id is given. Neighbours are reached through each slot's Edge.getAdjacent. A
 * VertexKey for this vertex is created on the first getKey call and reused after that.
 */
package quaronia.util;

/**
 * A Vertex that keeps an array of its edges.
 */
public class Vertex implements IVertex
{

	private Edge[]		edges;
	private IVertexKey	key;
	private int			id;

	protected Vertex(int nEdges)
	{
		edges = new Edge[nEdges];
	}

	protected Vertex(Edge[] edges)
	{
		this.edges = edges;
	}

	protected Vertex(int nEdges, int id)
	{
		edges = new Edge[nEdges];
		this.id = id;
	}

	protected Vertex(Edge[] edges, int id)
	{
		this.edges = edges;
		this.id = id;
	}

	public int getID()
	{
		return id;
	}

	public Edge getEdge(int index)
	{
		return edges[index];
	}

	public void setEdge(Edge edge, int index)
	{
		edges[index] = edge;
	}

	public void removeEdge(int index)
	{
		setEdge(null, index);
	}

	public int findEdgeIndex(IVertex vertex)
	{
		for (int i = 0; i<getEdgeCount(); i++)
		{
			// A null argument finds the first empty slot. The null test also keeps getVertex from
			// being called on an empty slot.
			if (getEdge(i) == null ? vertex == null : vertex == getVertex(i))
				return i;
		}
		return -1;
	}

	public IVertex getVertex(int index)
	{
		return getEdge(index).getAdjacent(this);
	}

	public int getEdgeCount()
	{
		return edges.length;
	}

	public IVertex copy()
	{
		// The copy keeps the edge count and id, but all of its slots start empty.
		return new Vertex(getEdgeCount(), getID());
	}

	public IVertexKey getKey()
	{
		if (key == null)
		{
			key = new Vertex$VertexKey(this);
		}
		return key;
	}

	static int getIdOf(Vertex vertex)
	{
		return vertex.id;
	}

}
