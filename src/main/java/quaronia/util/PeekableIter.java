/*
 * Iterator that can also return the next element without consuming it.
 */
package quaronia.util;

import java.util.Iterator;

public interface PeekableIter extends Iterator
{
	public Object peek ();
}
