package quaronia.environment.shape;

import quaronia.util.CircularLinkedVertexList;
import quaronia.util.Edge;
import quaronia.util.IDoublyLinkedVertexElement;
import quaronia.util.IVertex;
import quaronia.util.IVertexKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import obrolia.coords.Coords;

/**
 * SegmentVertexLinkedList - Implements a basic VertexLinkedList container class
 * that stores Cartesian coordinates.
 * Provides limited public insertion and iterator access to Coords, while regulating
 * their IVertex linking structures.  Caches 'home' coordinates and Translations of VertexView
 * objects.
 * 
 */

public class SegmentVertexLinkedList 
	extends CircularLinkedVertexList
{
	public static final int		DEFAULT_HASH_SIZE = 10;
	
	/**
	 * Maps each IVertexKey of the list to its Coords.
	 */
	public Map 			coordsMap;

	/**
	 * Caches translated Coords per VertexView.
	 * viewMap WeakHashMap automatically purges entries whose views are no longer
	 * referenced, after which a new Coords translation is built on demand.
	 */
	public Map 	viewMap;

	public SegmentVertexLinkedList()
	{
		super();
		coordsMap = new HashMap( DEFAULT_HASH_SIZE );
		viewMap = new WeakHashMap( DEFAULT_HASH_SIZE );
	}

	/**
	 * Appends the specified Coords values to the end of the SegmentVertexLinkedList
	 * structure, as an IVertex.
	 * @param coords
	 */
	public IVertex append( Coords coords )
	{
		return insertCoords( coords, createVertex() );
	}

	/**
	 * Appends the given IVertex to the linked list and maps it to the Coords
	 * using the IVertexKey that represents the added IVertex.
	 * 
	 * @param coords	Coords template to map to the IVertex
	 * @param vertex	IVertex to add to the linked list
	 * @return			The newly added IVertex
	 */
	protected IVertex insertCoords( Coords coords, IVertex vertex )
	{
		append( (IDoublyLinkedVertexElement)vertex, new Edge() );
		coordsMap.put( vertex.getKey(), coords );
		return vertex;
	}
	
	/**
	 * Returns the number of IVertex/Coords objects in this list (the cardinality of
	 * the coordsMap).
	 * 
	 * @return size
	 */
	public int size()
	{
		return coordsMap.size();
	}
	
	/**
	 * Returns the IVertex head of the linked list.
	 * @return	Head IVertex of the linked list
	 */
	protected IVertex getHead()
	{
		return super.getHead();
	}
	
	/**
	 * Ensures a non-null Coords value for the specified IVertex
	 * @param vertex
	 * @return Coords mapped to the IVertex
	 * @throws NullPointerException (if Coords does not relate to IVertex in list)
	 */
	private Coords requireCoords( IVertex vertex )
	{
		Coords 	coords;
		
		if( (coords = (Coords)coordsMap.get( vertex.getKey() )) == null )
			throw new NullPointerException( unmaskString("") + vertex + unmaskString("") );

		return coords;
	}
	
	/**
	 * Returns the translation a VertexView would hold at this instantaneous moment.
	 * This translation is cached per view, for quick repeated access.
	 * @param view
	 * @return Coords corresponding to VertexView physical location
	 */
	public Coords getCoords( IVertexView 	view )
	{
		Coords c;
		if(( c = (Coords)viewMap.get( view )) != null )
			return c;
		
		c = view.translate( getCoords( view.getKey() ));
		viewMap.put( view, c );
		return c;
	}
	
	/**
	 * Returns the coordinates associated with the specified IVertex
	 * @param key
	 * @return Coords of the IVertex
	 * @throws NullPointerException (if Coords does not relate to IVertex in list)
	 */
	public Coords getCoords( IVertexKey 	key )
	{
		Coords coords;
		
		if(( coords = (Coords)coordsMap.get( key )) == null )
			throw new NullPointerException( unmaskString("") + key + unmaskString("") );
		
		return coords;
	}
	
	/**
	 * Returns an unordered Set of HullSegments built from the edges of this list
	 * whose two endpoint keys are both contained in the given Set.
	 * 
	 * @param 	cullSet			Keys of the vertices to include
	 * @param 	view		View that should appear as center
	 * @param 	hullOwner		
	 * @param 	segShapeOwner	
	 * @return					Unordered Set of Segments belonging to this SegmentHull
	 */
	public Set createSegments( Set				cullSet,
								IView 				view,
								IHullOwner 			hullOwner,
								IShapeSegmentOwner 	segShapeOwner )
	{
		Set segmentSet = new HashSet( this.size() );

		IDoublyLinkedVertexElement element = (IDoublyLinkedVertexElement)this.getHead();

		do{
			/* Only if both endpoints are on the cull Set */
			if( cullSet.contains( ((IDoublyLinkedVertexElement)element.getPrevious()).getKey() )
				&&
				cullSet.contains( element.getKey() )
			  )
			{		
  				/* Translate coords so that the view is the origin. */
  				HullSegment segment = new HullSegment( segShapeOwner, 
  										view.translate(
  												this.getCoords( ((IDoublyLinkedVertexElement)element.getPrevious()).getKey() ) ), 
  										view.translate(
  												this.getCoords( element.getKey() ) ) );
  				segment.setHullOwner( hullOwner );
  				segmentSet.add( segment );
			}
		}while(( element = (IDoublyLinkedVertexElement)element.getNext() ) != this.getHead() );

		return segmentSet;
	}
	
	/**
	 * Returns a standard Iterator of cloned Coords values.
	 * The order of the elements from the first IVertex of the list.
	 * @return	Standard Iterator of Coords elements
	 */
	public Iterator getCoordsIterator()
	{
		return new SegmentVertexLinkedList$CoordIterator( this );
	}
	
	/**
	 * Returns a standard Iterator of cloned Coords values.
	 * Iteration starts the given number of vertices away from the head of the list.
	 * @return	Standard Iterator of Coords elements
	 */
	public Iterator getCoordsIterator( int orientation )
	{
		return new SegmentVertexLinkedList$CoordIterator( this, orientation );
	}
	
	/**
	 * Returns a standard Iterator of cloned Coords values.
	 * The order of the elements from the first IVertex of the Translate View list.
	 * View Coords are cached as a convenience to the client.
	 * @return	Iterator over the Coords elements as seen from the given perspective
	 */
	public Iterator getCoordsIterator( IView view )
	{
		return new SegmentVertexLinkedList$ViewCoordIterator( this, view );
	}
	
	/**
	 * Returns a standard Iterator of cloned Coords values.
	 * Iteration starts the given number of vertices away from the head of the list.
	 * @return	Iterator over the Coords elements as seen from the given perspective
	 */
	public Iterator getCoordsIterator( int orientation, IView view )
	{
		return new SegmentVertexLinkedList$ViewCoordIterator( this, orientation, view );
	}

	/**
	 * Returns a standard IVertexKey iterator for all Vertex keys in the linked list.
	 * The order of the elements is from the first IVertex of the list.
	 * The IVertexKey objects may be used to access specific nodes in the structure.
	 * @return	IVertexKey Iterator
	 */
	public Iterator getVertexKeyIterator( )
	{
		return new SegmentVertexLinkedList$VertexKeyIterator( this );
	}
	
	/**
	 * Returns a standard IVertexKey iterator for a part of the linked list,
	 * from the start element up to the end element.
	 * 
	 * @param start			An IVertexKey for starting iteration
	 * @param end			An IVertexKey for ending iteration
	 * @param skip			An IVertexKey for omitting iteration
	 * @return				IVertexKey Iterator
	 */
	public Iterator getVertexKeyIterator(
														IVertexKey start,
														IVertexKey end,
														IVertexKey skip
														)
	{
		return new SegmentVertexLinkedList$PartialVertexKeyIterator( this, start, end, skip );
	}
	
	/**
	 * Prunes the list, delegating to CircularLinkedVertexList.
	 * 
	 * @param startKey		The IVertexKey to start from
	 * @param markedVertices		A Set of IVertexKey elements
	 */
	protected void prune( IVertexKey startKey, Set markedVertices )
	{
		super.prune( startKey, markedVertices );
	}
	
	
	/**
	 * Copies this SegmentVertexLinkedList by iterating its linked list structure
	 * and assuring a one-to-one copy and Coords mapping.  This is not a deep-clone;
	 * the Coords elements in the new copy are the same references as in the original.
	 * 
	 * @return Copy of this SegmentVertexLinkedList
	 */
	public  SegmentVertexLinkedList copy()
	{
		SegmentVertexLinkedList newList = new SegmentVertexLinkedList();
		
		for( Iterator iter = getVertexKeyIterator(); iter.hasNext(); )
		{
			IVertex vertex = this.find( (IVertexKey)iter.next() );
			vertex = vertex.copy();
			newList.insertCoords( requireCoords(vertex), vertex );
		}
		
		return newList;
	}

	/**
	 * Recreates this SegmentVertexLinkedList by iterating its linked list structure
	 * and mapping the same Coords to newly created vertices, in iteration order.
	 * @return Recreated SegmentVertexLinkedList
	 */
	public SegmentVertexLinkedList recreate()
	{
		SegmentVertexLinkedList list = new SegmentVertexLinkedList();
		for( Iterator iter = getVertexKeyIterator(); iter.hasNext(); )
			list.insertCoords( 
					requireCoords(
									 this.find( (IVertexKey)iter.next() ).copy()
								  ), 
					this.createVertex() );

		return list;
	}

	/**
	 * Gives new edges to the vertices named by the two key pairs and returns
	 * the recreated first list.
	 * 
	 * @param list0			First list
	 * @param list1			Second list
	 * @param outTerms	Keys of the outside pair
	 * 						(index 0 in list0, index 1 in list1)
	 * @param inTerms	Keys of the inside pair
	 * 						(index 0 in list0, index 1 in list1)
	 * @return				The recreated list0
	 */
	protected static SegmentVertexLinkedList linkAndRecreate(
                                                                 SegmentVertexLinkedList list0,
                                                                 SegmentVertexLinkedList list1,
                                                                 IVertexKey[]		outTerms,
                                                                 IVertexKey[]		inTerms
                                                                )
	{
		replaceEdges( list0.find( outTerms[ 0 ] ), list1.find( outTerms[ 1 ] ) );
		replaceEdges( list0.find( inTerms[ 0 ] ), list1.find( inTerms[ 1 ] ) );

		return list0.recreate();
	}
	
	/**
	 * Fills the first empty edge slot of each vertex with a new Edge.
	 * @param v0
	 * @param v1
	 */
	private static void replaceEdges( IVertex v0, IVertex v1 )
	{
		int ref0 = v0.findEdgeIndex( null );
		v0.setEdge( new Edge(), ref0 );

		int ref1 = v1.findEdgeIndex( null );
		v1.setEdge( new Edge(), ref1 );
	}
	
	/**
	 * Allows access to the Vertex's Coords held by the given list.
	 * 
	 * @param 	list
	 * @param 	vertex
	 * @return		Coords associated with the IVertex
	 */
	static Coords coordsOf( SegmentVertexLinkedList 	list,
									IVertex 				vertex )
	{
		return list.requireCoords( vertex );
	}
	
        private static String unmaskString( String str )
        {
            int putCycle = 5;
            char[] chars = str.toCharArray();
            int L = chars.length;
            for(int i = 0; i < L; i++)
            {
                int putBase;
                switch( i % putCycle )
                {
                    case 0:
                        putBase = 28;
                        break;
                    case 1:
                        putBase = 31;
                        break;
                    case 2:
                        putBase = 58;
                        break;
                    case 3:
                        putBase = 45;
                        break;
                    default:
                        putBase = 50;
                        break;
                }
                chars[i] ^= putBase;
            }
            return new String(chars);
        }

}
