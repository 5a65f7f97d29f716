package quaronia.environment.shape;

import quaronia.util.IVertexKey;

/**
 * CoordIterator condenses the standard vertex list iteration to Coords copies
 * for calculations, leaving the original values untouched.
 * 
 * NOTE: Coords iterator in the general structure not meant for any thought
 * of modification of the structure.
 * 
 */
public class SegmentVertexLinkedList$CoordIterator extends SegmentVertexLinkedList$VertexKeyIterator 
{
	private final SegmentVertexLinkedList list;

	/**
	 * Simple constructor that starts at the head of the list.
	 * @param list
	 */
	public SegmentVertexLinkedList$CoordIterator( SegmentVertexLinkedList list )
	{
            this( list, 0 );
	}
	
	/**
	 * 
	 * @param list
	 * @param orientation
	 */
	public SegmentVertexLinkedList$CoordIterator( SegmentVertexLinkedList list, int orientation )
	{
		super( list, orientation );
         this.list = list;
	}
	
	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		IVertexKey	key = (IVertexKey)super.next();
		return list.getCoords( key ).copy();
	}
}
