/*
 * Joins two vertices; getAdjacent returns the opposite end for either end, matched by identity,
 * and null for a vertex not on the edge.
 */
package quaronia.util;

public class Edge
{
	public final static int	PREVIOUS	= 0;

	public final static int	NEXT		= 1;

	private IVertex[]			vertices	= new IVertex[2];


	public Edge ()
	{
		super();
	}


	public Edge (IVertex v1, IVertex v2)
	{
		this();
		setVertices(v1, v2);
	}


	protected void setVertices (IVertex v1, IVertex v2)
	{
		vertices[0] = v1;
		vertices[1] = v2;
	}


	public IVertex getAdjacent (IVertex v)
	{
		// For an edge from a vertex to itself, that same vertex comes back.
		if (vertices[PREVIOUS] == v) return vertices[NEXT];
		if (vertices[NEXT] == v) return vertices[PREVIOUS];
		return null;
	}

}
