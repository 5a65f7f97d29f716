package quaronia.util;

/**
 * This interface is used to create a list of objects in which each element contains links to both the previous
 * element and the following element.  This structure is often called a "circular doubly-linked list".  All elements
 * that hold this interface and that are linked together constitute one of these lists.
 */
public interface IDoublyLinkedListElement
{
	/**
	 * Gets the previous element in the list that holds this element.
	 *
	 * @return	the previous element
	 */
	public IDoublyLinkedListElement getPrevious ();


	/**
	 * Gets the next element in the list that holds this element.
	 *
	 * @return	the next element
	 */
	public IDoublyLinkedListElement getNext ();

}
