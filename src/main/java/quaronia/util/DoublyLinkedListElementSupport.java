/*
 * Abstract base that keeps an element's previous and next links as plain fields, with getters like
 * IDoublyLinkedListElement's. Subclasses change the links only through the protected setters.
 */
package quaronia.util;

public abstract class DoublyLinkedListElementSupport
{
	private IDoublyLinkedListElement	previous;

	private IDoublyLinkedListElement	next;


	public DoublyLinkedListElementSupport ()
	{
		super();
	}


	/**
	 * Links are stored as given; the neighbours are not pointed back at this element.
	 */
	public DoublyLinkedListElementSupport (IDoublyLinkedListElement prev,
														IDoublyLinkedListElement next)
	{
		setPrevious(prev);
		setNext(next);
	}


	/**
	 * @see quaronia.util.IDoublyLinkedListElement#getPrevious()
	 */
	public IDoublyLinkedListElement getPrevious ()
	{
		return previous;
	}


	/**
	 * @see quaronia.util.IDoublyLinkedListElement#getNext()
	 */
	public IDoublyLinkedListElement getNext ()
	{
		return next;
	}

	
	protected void setPrevious (IDoublyLinkedListElement prev)
	{
		previous = prev;
	}
	
	protected void setNext (IDoublyLinkedListElement n)
	{
		next = n;
	}

}
