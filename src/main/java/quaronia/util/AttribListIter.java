package quaronia.util;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * This is a <code>PeekableIter</code> which iterates through the <code>Attr</code>s of {@link Element}s or
 * {@link NamedNodeMap}s.
 */
public class AttribListIter implements PeekableIter
{
	private int				index		= 0;

	private NamedNodeMap	attributes;


	public AttribListIter (Element mapHolder)
	{
		this(mapHolder.getAttributes());
	}


	public AttribListIter (NamedNodeMap attribs)
	{
		attributes = attribs;
		index = 0;
	}


	/**
	 * @see quaronia.util.PeekableIter#hasNext()
	 */
	public boolean hasNext ()
	{
		return (attributes != null && index < attributes.getLength());
	}


	public Object next ()
	{
		index++;
		return ((Attr)attributes.item(index - 1)).getName();
	}


	public Object peek ()
	{
		return ((Attr)attributes.item(index)).getName();
	}


	public void remove ()
	{
		// Only skips the element, does not alter the list
		index++;
	}

}
