/*
 * Base type for overlap results, saying whether any overlap exists and giving an iterator over its
 * details.
 */
package quaronia.environment.shape;

import java.util.Iterator;

public abstract class OverlapInfo {
	
	public abstract boolean hasOverlap();
	
	public abstract Iterator iterator();
	
}
