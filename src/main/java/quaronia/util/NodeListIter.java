package quaronia.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is a <code>PeekableIter</code> which iterates through the <code>Node</code>s of an <code>Element</code>s or a
 * <code>NodeList</code>.
 */
public class NodeListIter implements PeekableIter
{

	private int			index		= 0;

	private NodeList	nodes;


	public NodeListIter (Element nodeContainer)
	{
		this(nodeContainer.getChildNodes());
	}


	public NodeListIter (NodeList nodeList)
	{
		nodes = nodeList;
		index = 0;
	}


	/**
	 * @see quaronia.util.PeekableIter#hasNext()
	 */
	public boolean hasNext ()
	{
		return (index < nodes.getLength());
	}


	public Object next ()
	{
		index++;
		return nodes.item(index - 1);
	}


	public Object peek ()
	{
		return nodes.item(index);
	}


	public void remove ()
	{
		// Only skips the element, does not alter the list
		index++;
	}

}
