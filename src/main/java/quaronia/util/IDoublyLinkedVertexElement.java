/*
 * Slot numbers for a vertex's two list edges, PREVIOUS 0 and NEXT 1.
 */
package quaronia.util;

public interface IDoublyLinkedVertexElement extends IVertex,
		IDoublyLinkedListElement
{
	public final static int	EDGE_SIZE	= 2;

	public final static int	PREVIOUS	= 0;

	public final static int	NEXT		= 1;

}
