package quaronia.environment.shape;

import quaronia.util.IDoublyLinkedVertexElement;
import quaronia.util.IVertexKey;

/**
 * To permit iteration over part of one SegmentVertexLinkedList, this Iterator
 * tracks a start reference and an end reference.
 * 
 * This IVertexKey Iterator is vastly limited, e.g., no List or get method supported.
 * Use for one pass only.
 *
 */
public class SegmentVertexLinkedList$PartialVertexKeyIterator
        extends SegmentVertexLinkedList$VertexKeyIterator
{
	private int				
								step;
	private final SegmentVertexLinkedList list;
                                
    private IVertexKey      
    		endKey;
	

	public SegmentVertexLinkedList$PartialVertexKeyIterator(  SegmentVertexLinkedList  list, 
													IVertexKey								start, 
													IVertexKey        						end, 
													IVertexKey        						skip
														)	
	{
		super( list );
        this.list = list;
		step = 1;
		start.getKeyID();
		skip.getKeyID();
        end.getKeyID();
		current = (IDoublyLinkedVertexElement) list.getHead();

		/* Advance to the starting element of the accepted range. */
		while (!current.getKey().equals(start))
			current = (IDoublyLinkedVertexElement) current.getVertex(1);
 
		endKey = end;
 
		skipTo( current, skip );
 
	}	
	
	/**
	 * Walks from the given element towards the end key; if the skip element is
	 * met on the way, the step is set to 0.
	 * @param current
	 * @param skip
	 */
    private void skipTo( IDoublyLinkedVertexElement current, IVertexKey skip )
    {
        /* did we reach the end of the part of the linked list? */
        while( !current.getKey().equals( this.endKey ) )
        {
            current = (IDoublyLinkedVertexElement)current.getVertex( 1 );
            if( current.getKey().equals( skip ))
            {
               	/* This lap, skip over that one */
               	setStep( 0 );
               	return;
            }
        }
    }
	
    /**
     * Returns false once the current vertex holds the end key.
     * @return Boolean indicating whether the current element is not the end IVertex
     */
    public boolean hasNext()
    {
        /* Special case: We haven't started yet.*/
        if( this.getStart() == null )
            return true;

        return this.getCurrent().getKey() != this.endKey;
    }
    
    protected void setStep( int step )
    {
        this.step = step;
    }
    
    protected int getStep()
    {
        return this.step;
    }


}
