/*
 * Visits each element of a circular list once, starting at the given element and following
 * getNext.
 */
package quaronia.util;

public class DoublyLinkedVertexIterator extends VertexIterator
{
	private IDoublyLinkedVertexElement	start;

	private IDoublyLinkedVertexElement	current;


	public DoublyLinkedVertexIterator (IDoublyLinkedVertexElement aStart)
	{
		start = aStart;
		current = start;
	}


	/**
	 * @see quaronia.util.VertexIterator#hasNext()
	 */
	public boolean hasNext ()
	{
		return current != null;
	}


	/**
	 * @see quaronia.util.VertexIterator#next()
	 */
	public Object next ()
	{
		IDoublyLinkedVertexElement retVal = current;
		current = (IDoublyLinkedVertexElement)current.getNext();
		// Coming back to the start ends the walk; a null start gives no elements at all.
		if (current == start) current = null;
		return retVal;
	}

}
