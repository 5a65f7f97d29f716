/*
 * Node of a doubly linked chain holding one value; setting a neighbour does not set that
 * neighbour's link back, so callers set both sides.
 */
package quaronia.util;

public class Link
{
	private Link	previous	= null;

	private Object	value		= null;

	private Link	next		= null;


	/**
	 * next stays null until set.
	 */
	public Link (Link previous, Object o)
	{
		this.previous = previous;
		this.value = o;
	}


	public Link (Link previous, Object o, Link nxt)
	{
		this(previous, o);
		this.next = nxt;
	}


	public Link getPrevious ()
	{
		return previous;
	}


	public Object get ()
	{
		return value;
	}


	public Link getNext ()
	{
		return next;
	}


	public void setNext (Link nxt)
	{
		this.next = nxt;
	}


	public void setPrevious (Link previous)
	{
		this.previous = previous;
	}

}
