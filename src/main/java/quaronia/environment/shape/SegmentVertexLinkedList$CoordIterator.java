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
	private final SegmentVertexLinkedList list2;

	/**
	 * Simple constructor that starts at the head of the list.
	 * @param list2
	 */
	public SegmentVertexLinkedList$CoordIterator( SegmentVertexLinkedList list2 )
	{
            this( list2, 0 );
	}
	
	/**
	 * 
	 * @param list2
	 * @param orientation
	 */
	public SegmentVertexLinkedList$CoordIterator( SegmentVertexLinkedList list2, int orientation )
	{
		super( list2, orientation );
         this.list2 = list2;
	}
	
	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		IVertexKey	key = (IVertexKey)super.next();
		return list2.getCoords( key ).copy();
	}
}
