/*
 * Holds one vertex list and four vertex keys, and turns each key into Coords on demand through
 * list.getCoords. getLeft and getLeast both read leastKey, and getRight and getMost both read
 * mostKey, so each pair returns the same Coords. The constructor does not check the keys. A key
 * missing from the list makes its getter throw NullPointerException.
 */
package quaronia.environment.shape;

import quaronia.util.IVertexKey;

import obrolia.coords.Coords;

/**
 * Implements a PerspectiveDimensions container class specifically made to support
 * the primate SegmentHull and related classes.
 * 
 */

public class SegmentPerspectiveDimensions 
	extends PerspectiveDimensions
{
	/**
	 * The list reference is kept as passed in. The getters therefore return the list's stored
	 * Coords themselves, not copies, and they follow later changes to that list.
	 */
	private SegmentVertexLinkedList	list;
	private IVertexKey 	leastKey, mostKey, closestKey, furthestKey;
	
	/**
	 * @param list
	 * @param leastKey
	 * @param mostKey
	 * @param closestKey
	 * @param furthestKey
	 */
	public SegmentPerspectiveDimensions( 
		SegmentVertexLinkedList	list,
		IVertexKey leastKey, IVertexKey mostKey,
		IVertexKey closestKey, IVertexKey furthestKey)
	{
		this.list = list;
		this.leastKey = leastKey;
		this.mostKey = mostKey;
		this.closestKey = closestKey;
		this.furthestKey = furthestKey;
	}
	
	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getLeft()
	 */
	public Coords getLeft()
	{
		// Same key as getLeast, so left and least are always the same vertex here.
		return list.getCoords( leastKey );
	}

	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getRight()
	 */
	public Coords getRight()
	{
		return list.getCoords( mostKey );
	}

	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getLeast()
	 */
	public Coords getLeast()
	{
		return list.getCoords( leastKey );
	}

	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getMost()
	 */
	public Coords getMost()
	{
		return list.getCoords( mostKey );
	}

	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getClosest()
	 */
	public Coords getClosest()
	{
		return list.getCoords( closestKey );
	}

	/**
	 * @see quaronia.environment.shape.PerspectiveDimensions#getFurthest()
	 */
	public Coords getFurthest()
	{
		return list.getCoords( furthestKey );
	}
        
        /**
         * These key getters let callers reach the same vertices in the list, for example as start
         * or end keys for getVertexKeyIterator.
         */
        public IVertexKey getLeastVertexKey()
        {
            return leastKey;
        }
        
        public IVertexKey getMostVertexKey()
        {
            return mostKey;
        }
        
        public IVertexKey getClosestVertexKey()
        {
            return closestKey;
        }
        
        public IVertexKey getFurthestVertexKey()
        {
            return furthestKey;
        }

}
