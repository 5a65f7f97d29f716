/*
 * Walks vertex keys like its base class, from the head shifted by orientation. Each key is wrapped
 * with the view in a VertexView and resolved through the list's per-view cache of translated
 * Coords.
 */
package quaronia.environment.shape;

import quaronia.util.IVertexKey;

public class SegmentVertexLinkedList$ViewCoordIterator 
	extends SegmentVertexLinkedList$VertexKeyIterator 
{
        private IView      	view;
        private final SegmentVertexLinkedList list;

	
	public SegmentVertexLinkedList$ViewCoordIterator( SegmentVertexLinkedList list, IView view )
	{
		this( list, 0, view );
	}
	
	/**
	 * 
	 * @param list
	 * @param orientation
	 * @param view
	 */
	public SegmentVertexLinkedList$ViewCoordIterator( SegmentVertexLinkedList  list, 
									int 					orientation,
									IView 					view )
	{
		super( list, orientation );
        this.list = list;
		this.view = view;
	}
	
	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		IVertexKey			key = (IVertexKey)super.next();
		
		/* IView is provided as a convenience */
		
		IVertexView 			vView = new VertexView( view, key );
		// Returns a copy, so callers cannot change the translated Coords cached in viewMap.
		return list.getCoords( vView ).copy();
	}

}
