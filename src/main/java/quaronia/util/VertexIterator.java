/*
 * Base for iterators whose remove always throws UnsupportedOperationException.
 */
package quaronia.util;

import java.util.Iterator;

public abstract class VertexIterator implements Iterator
{

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

}
