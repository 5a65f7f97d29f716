package quaronia.vehicle;

import quaronia.vehicle.module.CannotConnectException;
import quaronia.vehicle.module.ConnectorNode;
import quaronia.vehicle.module.Module;
import quaronia.vehicle.module.ModuleArchetype;
import quaronia.vehicle.module.ModuleNode;
import quaronia.vehicle.module.MountPoint;
import quaronia.vehicle.module.XYEdge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

/**
 * Data structure representing the structure of vehicle
 * designs. To build a schematic, construct a DesignSchematic
 * and add ModuleNodes to it. Connect the ModuleNodes
 * using ConnectorNode.connect().
 */
public class DesignSchematic
	extends Schematic
{

	private HashMap xyEdges;
	private int cost;
	private int mass;
	private ModuleArchetype controller;

	/**
	 * Initialize a new, empty schematic
	 */
	public DesignSchematic()
	{
		xyEdges = new HashMap();
	}

	/**
	 * Returns the total cost of the Modules that have been added to
	 * the schematic
	 *
	 * @return the cost
	 */
	public int getCost()
	{
		return cost;
	}

	/**
	 * Returns the total mass of the Modules that have been added to
	 * the schematic
	 *
	 * @return the mass
	 */
	public int getMass()
	{
		return mass;
	}

	public boolean hasController()
	{
		return controller != null;
	}

	/**
	 * Add a new Module and place with a position on the schematic grid
	 * and a bearing angle of zero.
	 *
	 * @param moduleNode the module
	 * @param gridx the x-position on the grid
	 * @param gridy the y-position on the grid
	 */
	public void addModuleNode( ModuleNode moduleNode, int gridx, int gridy )
	{
		addModuleNode( moduleNode, gridx, gridy, 0 );
	}

	/**
	 * Add a new Module and place with a given position and azimuth.
	 *
	 * @param mnode the module node
	 * @param gridx the x-position on the grid
	 * @param gridy the y-position on the grid
	 * @param azimuth the azimuth
	 */
	public void addModuleNode( ModuleNode mnode, int gridx, int gridy, int azimuth )
	{
		// WARNING: This edge may lie outside or overlap other
		//  modules.  Do not modify xyEdges directly.
		XYEdge edge = new XYEdge( mnode, gridx, gridy, azimuth );
		insertModuleNode( mnode, edge );
	}

	protected void insertModuleNode( ModuleNode mnode, XYEdge edge )
	{
		ModuleArchetype archetype = mnode.getModuleArchetype();
		if (archetype.isController())
		{
			if (hasController())
			{
				// Only one controller per schematic
				return;
			}
			controller = archetype;
		}
		xyEdges.put( mnode, edge );
		cost += mnode.getModuleArchetype().getCost();
		mass += mnode.getModuleArchetype().getMass();
		fireChangeEvent( new SchematicChangeEvent( this, mnode, SchematicChangeEvent.ADD ) );
	}

	/**
	 * Remove a ModuleNode from this schematic. The module will be
	 * detached from all of its adjacent nodes and will not be a member
	 * of this schematic.
	 *
	 * @param mnode the module
	 */
	public void removeModuleNode( ModuleNode mnode )
	{
		if (mnode.getModuleArchetype() == controller)
		{
			controller = null;
		}
		mnode.detachAll();
		if (xyEdges.containsKey( mnode ))
		{
			cost -= mnode.getModuleArchetype().getCost();
			mass -= mnode.getModuleArchetype().getMass();
		}
		xyEdges.remove( mnode );
		fireChangeEvent( new SchematicChangeEvent( this, mnode, SchematicChangeEvent.REMOVE ) );
	}

	/**
	 * Move the ModuleNode to a specified position. The azimuth of the
	 * module will remain unchanged.
	 *
	 * @param mnode the module
	 * @param scanxy the position
	 */
	public void moveModuleNode( ModuleNode mnode, Coords scanxy )
		throws ModuleCollisionException, ModuleDoesNotExistException
	{
		XYEdge edge = (XYEdge)xyEdges.get( mnode );
		if (edge == null)
		{
			throw new ModuleDoesNotExistException( mnode );
		}
		moveModuleNode( mnode, scanxy, edge.getAzimuth() );
	}

	/**
	 * Move a ModuleNode to a specified position and azimuth.
	 *
	 * @param mnode the module
	 * @param scanxy the position
	 * @param azimuth the new azimuth
	 */
	public void moveModuleNode( ModuleNode mnode, Coords scanxy, int azimuth )
		throws ModuleCollisionException, ModuleDoesNotExistException
	{
		moveModuleNode( mnode, (int)scanxy.getX(), (int)scanxy.getY(), azimuth );
	}

	/**
	 * Move a ModuleNode to a specified position and azimuth.
	 *
	 * @param mnode the module
	 * @param gridx the x-position on the grid
	 * @param gridy the y-position on the grid
	 * @param azimuth the new azimuth
	 */
	public void moveModuleNode( ModuleNode mnode, int gridx, int gridy, int azimuth )
		throws ModuleCollisionException, ModuleDoesNotExistException
	{
		if ( ! xyEdges.containsKey( mnode ))
		{
			throw new ModuleDoesNotExistException( mnode );
		}
		XYEdge edge = new XYEdge( mnode, gridx, gridy, azimuth );

		placeModule( mnode, edge );
	}

	/**
	 * Relocate the module and propagate any connections, if any.
	 *
	 * @param mnode the module
	 * @param edge the new edge representing position and azimuth
	 */
	protected void placeModule( ModuleNode mnode, XYEdge edge )
		throws ModuleCollisionException
	{
		HashMap done = new HashMap();
		done.put( mnode, mnode );
		relocateAndPropagate( mnode, edge, done );
	}

	private void relocateAndPropagate( ModuleNode mnode, XYEdge edge, HashMap done )
		throws ModuleCollisionException
	{
		// No checks on the edge are performed.
		xyEdges.put( mnode, edge );
		if (mnode.isConnected())
		{
			propagateToAdjacent( mnode, done );
		}
		fireChangeEvent( new SchematicChangeEvent( this, mnode, SchematicChangeEvent.MOVE ) );
	}

	/**
	 * Connect two modules automatically align the modules. The specified ModuleNodes
	 * must be a member of this DesignSchematic.
	 *
	 * @param cnode1 a module connector
	 * @param cnode2 another module connector
	 */
	public void joinConnectors( ConnectorNode cnode1, ConnectorNode cnode2 )
		throws ModuleDoesNotExistException, CannotConnectException,
			ModuleCollisionException
	{
		ModuleNode mnode1 = cnode1.getModuleNode();
		ModuleNode mnode2 = cnode2.getModuleNode();
		if ( ! xyEdges.containsKey( mnode1 ))
		{
			throw new ModuleDoesNotExistException( mnode1 );
		}
		if ( ! xyEdges.containsKey( mnode2 ))
		{
			throw new ModuleDoesNotExistException( mnode2 );
		}
		cnode1.connect( cnode2 );
		fireChangeEvent( new SchematicChangeEvent( this, mnode1, SchematicChangeEvent.JOIN ) );

		propagateConnections( mnode1 );
	}

	private void propagateConnections( ModuleNode mnode )
		throws ModuleCollisionException
	{
		HashMap done = new HashMap();
		propagateFromNode( mnode, done );
	}

	private void propagateFromNode( ModuleNode mnode, HashMap done )
		throws ModuleCollisionException
	{
		List connectedNodes = mnode.getConnectedNodes();
		propagateAlongConnectors( mnode, connectedNodes, done );
	}

	private void propagateAlongConnectors( ModuleNode mnode, List connectedNodes, HashMap done )
		throws ModuleCollisionException
	{
		if (connectedNodes.size() == 0)
		{
			return;
		}
		if (done.containsKey( mnode ))
		{
			return;
		}
		XYEdge baseEdge = (XYEdge)xyEdges.get( mnode );
		Iterator i = connectedNodes.iterator();
		while (i.hasNext())
		{
			ConnectorNode cnode = (ConnectorNode)i.next();

			XYEdge edge = computeAlignedEdge( mnode, cnode );
			if ( ! edge.equals( baseEdge ))
			{
				done.put( mnode, mnode );
				relocateAndPropagate( mnode, edge, done );
				return;
			}
		}
	}

	private void propagateToAdjacent( ModuleNode mnode, HashMap done )
		throws ModuleCollisionException
	{
		List adjacentNodes = mnode.getAdjacentModuleNodes();
		Iterator j = adjacentNodes.iterator();
		while (j.hasNext())
		{
			ModuleNode refNode = (ModuleNode)j.next();
			if (done.containsKey( refNode ))
			{
				continue;
			}
			propagateFromNode( refNode, done );
		}
	}

	private XYEdge computeAlignedEdge( ModuleNode newNode, ConnectorNode cnode )
	{
		ConnectorNode cnodeRef = cnode.getAdjacentConnectorNode();
		ModuleNode mnodeRef = cnodeRef.getModuleNode();
		MountPoint mountPoint = cnode.getModuleFixture().getMountPoint();
		MountPoint mountPointRef = cnodeRef.getModuleFixture().getMountPoint();
		XYEdge testEdge = (XYEdge)xyEdges.get( newNode );
		XYEdge refEdge = (XYEdge)xyEdges.get( mnodeRef );

		Coords mnodeMount = getMountCoords( newNode, cnode );
		Coords mnodeRefMount = getMountCoords( mnodeRef, cnodeRef );

		// Calculate new test azimuth
		int testAzi = cnodeRef.getAzimuth() - cnode.getAzimuth() + 180 + refEdge.getAzimuth();
		testAzi = XYEdge.trimAzimuth( testAzi );

		// Aim test module's mount coordinates at ref module's mount coordinates.
		mnodeMount.rotateBy( Coords.degToRadians( testAzi ));
		mnodeRefMount.rotateBy( Coords.degToRadians( refEdge.getAzimuth() ));

		// Translate test module so it is aligned to ref module.
		long testX = refEdge.getX() + Math.round( mnodeRefMount.getX() - mnodeMount.getX() );
		long testY = refEdge.getY() + Math.round( mnodeRefMount.getY() - mnodeMount.getY() );

		return new XYEdge( newNode, (int)testX, (int)testY, testAzi );
	}

	private Coords getMountCoords( ModuleNode mnode, ConnectorNode cnode )
	{
		MountPoint mountPoint = cnode.getModuleFixture().getMountPoint();
		int width = mnode.getModuleArchetype().getWidth();
		int height = mnode.getModuleArchetype().getHeight();
		return new CoordsDouble( mountPoint.getX(), mountPoint.getY() );
	}

	/**
	 * Get coordinates of the ModuleFixture.
	 *
	 * @param mnode the module node to query
	 * @return the coords, will be null if module node is not in this schematic
	 */
	public Coords getCoords( ModuleNode mnode )
	{
		XYEdge edge = (XYEdge)xyEdges.get( mnode );
		if (edge == null)
		{
			return null;
		}
		else
		{
			return new CoordsDouble( edge.getX(), edge.getY() );
		}
	}

	/**
	 * Get model azimuth
	 *
	 * @param mnode the module
	 * @return the azimuth
	 */
	public int getAzimuth( ModuleNode mnode )
	{
		XYEdge edge = (XYEdge)xyEdges.get( mnode );
		if (edge == null)
		{
			return 0;
		}
		return edge.getAzimuth();
	}

	/**
	 * Get the position and azimuth
	 *
	 * @param mnode the module node
	 * @return the position and azimuth
	 */
	public XYEdge getXYEdge( ModuleNode mnode )
	{
		return (XYEdge)xyEdges.get( mnode );
	}

	/**
	 * Get the associated ModuleNodes
	 *
	 * @return a set of ModuleNodes
	 */
	public Set getModuleNodes()
	{
		return xyEdges.keySet();
	}

	/**
	 * Get available ConnectorNodes from the ModuleNodes of this schematic
	 *
	 * @param filterNode not used
	 * @param fromNode Only include ConnectorNodes that can be
	 *  joined to the fromNode
	 */
	public List getAvailableConnectorNodes( ModuleNode filterNode, ConnectorNode fromNode )
	{
		List list = new ArrayList();
		Iterator i = getModuleNodes().iterator();
		while (i.hasNext())
		{
			ModuleNode n = (ModuleNode)i.next();
			list.addAll( n.getAvailableConnectorNodes( fromNode ));
		}
		return list;
	}

	protected void copyGroupsFrom( Schematic source )
	{
		Map groups = source.getGroups();
		Iterator i = groups.keySet().iterator();
		while (i.hasNext())
		{
			GroupDef c = (GroupDef)groups.get( i.next() );
			addGroup( c );
		}
	}

	/**
	 * Apply coordinates to module fixture positions
	 */
	protected void applyPositions()
	{
		Iterator i = xyEdges.keySet().iterator();
		while (i.hasNext())
		{
			ModuleNode mnode = (ModuleNode)i.next();
			XYEdge edge = (XYEdge)xyEdges.get( mnode );
			mnode.getModule().setPosition( edge.getPosition() );
		}
	}

	public List createSubSchematicList( ModuleNode fromNode )
	{
		List list = new ArrayList();
		Set done = new HashSet();

		SubSchematic s = findSchematic( fromNode, done );
		list.add( s );
		if (s.getSchematic() == this)
		{
			return list;
		}
		Set otherNodes = new HashSet();
		otherNodes.addAll( xyEdges.keySet() );
		otherNodes.removeAll( done );
		removeDestroyedNodes( otherNodes );

		Object[] nodes;
		ModuleNode n;
		while (otherNodes.size() > 0)
		{
			nodes = otherNodes.toArray();
			n = (ModuleNode)nodes[0];
			done = new HashSet();
			s = findSchematic( n, done );
			list.add( s );
			otherNodes.removeAll( done );
		}
		return list;
	}

	private void removeDestroyedNodes( Set otherNodes )
	{
		Iterator i = otherNodes.iterator();
		while (i.hasNext())
		{
			ModuleNode mnode = (ModuleNode)i.next();
			Module module = mnode.getModule();
			if (module != null)
			{
				module = mnode.getModule();
				if (module.isDestroyed())
				{
					i.remove();
				}
			}
		}
	}

	public SubSchematic findSchematic( ModuleNode fromNode )
	{
		return findSchematic( fromNode, new HashSet() );
	}

	/*
	 * From a modulenode, find a connected subschematic.
	 */
	public SubSchematic findSchematic( ModuleNode fromNode, Set done )
	{
		if ( ! xyEdges.containsKey( fromNode ))
		{
			// Integrity check
			throw new RuntimeException( decode( "" ) );
		}
		done.add( fromNode );
		collectConnected( fromNode, done );
		if (done.size() == xyEdges.size())
		{
			// Only one schematic
			return new SubSchematic( this, new CoordsDouble() );
		}

		DesignSchematic sub = new DesignSchematic();
		Iterator i = done.iterator();
		while (i.hasNext())
		{
			ModuleNode mnode = (ModuleNode)i.next();
			sub.insertModuleNode( mnode, getXYEdge( mnode ));
		}
		sub.copyGroupsFrom( this );
		Coords center = sub.center();
		sub.applyPositions();
		return new SubSchematic( sub, center );
	}

	private Set collectConnected( ModuleNode start, Set nodes )
	{
		List connectedNodes = start.getConnectedNodes();
		Iterator i = connectedNodes.iterator();
		while (i.hasNext())
		{
			ConnectorNode cnode = (ConnectorNode)i.next();
			ModuleNode adjacent = cnode.getAdjacentModuleNode();
			if ( ! nodes.contains( adjacent ))
			{
				nodes.add( adjacent );
				collectConnected( adjacent, nodes );
			}
		}
		return nodes;
	}

	private static String decode( String s )
	{
		char[] chars = s.toCharArray();
		int i = 0;
		if (chars.length == 1)
		{
			chars[i] = (char)(chars[i] ^ decodeKey( i ));
			i++;
		}
		while (i < chars.length)
		{
			chars[i] = (char)(chars[i] ^ decodeKey( i ));
			i++;
		}
		return new String( chars );
	}

	private static int decodeKey( int index )
	{
		switch (index % 5)
		{
			case 0:
				return 121;
			case 1:
				return 94;
			case 2:
				return 60;
			case 3:
				return 2;
			default:
				return 5;
		}
	}
}
