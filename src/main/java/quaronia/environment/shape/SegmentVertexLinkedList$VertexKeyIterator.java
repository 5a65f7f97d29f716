package quaronia.environment.shape;

import quaronia.util.IDoublyLinkedVertexElement;

import java.util.Iterator;

/**
 * <code>SegmentVertexLinkedList$VertexKeyIterator</code>.
 * 
 * This class provides an ordered lookup for the IVertexKey values in a standard way.
 * The IVertexKey objects may be used to access specific nodes in the structure.
 *
 */
public class SegmentVertexLinkedList$VertexKeyIterator implements Iterator 
{
	protected IDoublyLinkedVertexElement 	start, current;
	private final SegmentVertexLinkedList list;


	public SegmentVertexLinkedList$VertexKeyIterator( SegmentVertexLinkedList list )
	{
		this( list, 0 );
	}
	
	/**
	 * Starts the list and positions it according to the parameters.
	 * A null Start indicates that iteration has not yet occurred.
	 * A Start not equal to null indicates that the Start is that Element, and that
	 * iteration has thus occured around to the beginning.
	 * 
	 * @param list
	 * @param offset <code>int</code> number of steps from the default beginning
	 * 			of list; negative for regressing from the end.
	 */
	public SegmentVertexLinkedList$VertexKeyIterator( SegmentVertexLinkedList list, int offset )
	{
		this.list = list;

		current = (IDoublyLinkedVertexElement) list.getHead();

		state_determine_spool_type:
		for(;;)
			if( offset < 0 )
			{
                state_regress_from_end:
                for(;;)
				{
					if( offset == 0 )
                        break state_determine_spool_type;
                    current = (IDoublyLinkedVertexElement) current.getPrevious();
					offset++;
                }
			} else {
                state_advance_from_beginning_loop:
                for(;;)
				{
					if( offset == 0 )
                        break state_determine_spool_type;

					current = (IDoublyLinkedVertexElement) current.getNext();
					offset--;
                }
			}
        
        start = null;
	}
	
    /**
     * @return the start
     */
    protected IDoublyLinkedVertexElement getStart()
    {
        return start;
    }

    /**
     * @return the current
     */
    protected IDoublyLinkedVertexElement getCurrent()
    {
        return current;
    }

    protected int getStep()
    {
        return 1;
    }

	protected void setStep( int stepVal )
	{
    	/* Ignored here; subclasses may store the value. */
	}
	
    /**
     * Returns <code>boolean</code> whether the current element is not the end IVertex
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
	{
		/* Special case: We haven't started yet.*/
		if( this.start == null )
			return true;
		
		return current != start;
	}


	/**
	 * Advances by the current step and returns the key of the reached element.
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		/* Just to make sure that the referenced node is valid. */
		SegmentVertexLinkedList.coordsOf(list, current);
		
		if( start == null )
            start = current;

		current = (IDoublyLinkedVertexElement) current.getVertex( getStep() );
		return current.getKey();
	}
	
	/**
	 * Removing IVertexKey from list is not permitted; this does nothing.
	 */
	public void remove()
	{
	}
}
