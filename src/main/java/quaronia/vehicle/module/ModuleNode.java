package quaronia.vehicle.module;

import quaronia.vehicle.GroupDef;
import quaronia.vehicle.SchemaGraph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A ModuleNode encompasses the logic of a Module and its ConnectorNodes.
 * The ModuleNode associates a ConnectorNode to each of its
 * fixtures.
 */
public class ModuleNode implements SchemaGraph
{
	public final static String NO_NAME = "";
	private String name = applyMask("");
	private ModuleArchetype archetype;
	private Module module;
	private List connectorNodes;
	private Set groupDefs;
	
	/**
	 * Constructs a new ModuleNode with the specified <code>
	 * ModuleArchetype</code>.
	 * @param archetype an archetype for this module design.
	 */
	public ModuleNode(ModuleArchetype archetype)
	{
		this.archetype = archetype;
		groupDefs = new HashSet();
		
		buildConnectors();
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets the module for this ModuleNode.
	 * @param module the module to support this ModuleNode.
	 */
	public void setModule(Module module)
	{
		this.module = module;
	}
	
	/**
	 * Gets the module associated with this ModuleNode.
	 * @return the module associated with this ModuleNode.
	 */
	public Module getModule()
	{
		return module;
	}
	
	public void addGroupDef(GroupDef def)
	{
		groupDefs.add(def);
	}
	
	public void removeGroupDef(GroupDef def)
	{
		groupDefs.remove(def);
	}
	
	public Iterator getGroupDefIterator()
	{
		return groupDefs.iterator();
	}
	
	/**
	 * Constructs the node structure for the underlying <code>
	 * ModuleArchetype</code>.
	 */
	private void buildConnectors()
	{
		List fixtures = archetype.getFixtures();
		connectorNodes = new ArrayList();
		if (fixtures.size() == 0)
		{
			return;
		}

		Iterator iterator = fixtures.iterator();
		while (iterator.hasNext())
		{
			ModuleFixture fixture = (ModuleFixture)iterator.next();
			ConnectorNode connectorNode = new ConnectorNode(this, fixture);
			connectorNodes.add(connectorNode);
		}
	}
	
	/**
	 * Returns the <code>ModuleArchetype</code> associated with this
	 * <code>ModuleNode</code>.
	 * @return the <code>ModuleArchetype</code> associated with this
	 * <code>ModuleNode</code>.
	 */
	public ModuleArchetype getModuleArchetype()
	{
		return archetype;
	}
	
	/**
	 * Returns the list of <code>ConnectorNode</code>s for this 
	 * node.  Each <code>ModuleFixture</code> in the <code>
	 * ModuleArchetype</code> has an associated <code>
	 * ConnectorNode</code>.
	 * @return the list of <code>ConnectorNode</code>s.
	 */
	public List getConnectorNodeList()
	{
		return connectorNodes;
	}
	
	/**
	 * Detaches all <code>ConnectorNode</code>s that are associated
	 * with this node.
	 */
	public void detachAll()
	{
		Iterator iterator = connectorNodes.iterator();
		while (iterator.hasNext())
		{
			ConnectorNode connectorNode = (ConnectorNode)iterator.next();
			connectorNode.detach();
		}
	}
	
	/**
	 * Gets the <code>ConnectorNode</code> associated with the
	 * specified <code>ModuleFixture</code>.
	 * @param fixture the <code>ModuleFixture</code> whose 
	 * <code>ConnectorNode</code> is needed.
	 * @return the <code>ConnectorNode</code> associated with the
	 * specified <code>ModuleFixture</code>.
	 */
	public ConnectorNode getConnectorNodeForFixture(ModuleFixture fixture)
	{
		Iterator iterator = connectorNodes.iterator();
		while (iterator.hasNext())
		{
			ConnectorNode connectorNode = (ConnectorNode)iterator.next();
			if (connectorNode.getModuleFixture() == fixture)
			{
				return connectorNode;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns a List of <code>ConnectorNode</code>s to which 
	 * <code>connectorNode</code> could be connected.
	 * @param connectorNode the <code>ConnectorNode</code> in 
	 * question.
	 * @return the List of <code>ConnectorNode</code>s.
	 */
	public List getAvailableConnectorNodes(ConnectorNode connectorNode)
	{
		List availableNodes = new ArrayList();
		Iterator iterator = connectorNodes.iterator();
		while (iterator.hasNext())
		{
			ConnectorNode candidate = (ConnectorNode)iterator.next();
			if (candidate.canConnect(connectorNode))
			{
				availableNodes.add(candidate);
			}
		}
		
		return availableNodes;
	}
	
	/**
	 * Returns a List of <code>ConnectorNode</code>s which are
	 * connected to another node.  If this List is empty, the 
	 * <code>isConnected</code> returns false.
	 * @return the List of <code>ConnectorNode</code>s which are
	 * connected.
	 */
	public List getConnectedNodes()
	{
		List connectedNodes;
		Iterator iterator;
		
		connectedNodes = new ArrayList();
		iterator = connectorNodes.iterator();
		while (iterator.hasNext())
		{
			ConnectorNode connectorNode = (ConnectorNode)iterator.next();
			if (connectorNode.isConnected())
			{
				connectedNodes.add(connectorNode);
			}
		}
		
		return connectedNodes;
	}
	
	/**
	 * Returns a List of all <code>ModuleNode</code>s which are
	 * adjacent to this <code>ModuleNode</code>.
	 * @return the List of all <code>ModuleNode</code>s which are
	 * adjacent to this <code>ModuleNode</code>.
	 */
	public List getAdjacentModuleNodes()
	{
		List adjacentNodes;
		Iterator iterator;
		
		adjacentNodes = new ArrayList();
		iterator = getConnectedNodes().iterator();
		while (iterator.hasNext())
		{
			ConnectorNode connectorNode = (ConnectorNode)iterator.next();
			ModuleNode moduleNode = connectorNode.getAdjacentModuleNode();
			adjacentNodes.add(moduleNode);
		}

		return adjacentNodes;
	}
	
	public int indexOf(ConnectorNode connectorNode) {
		return connectorNodes.indexOf(connectorNode);
	}
	
	/**
	 * Returns whether this <code>ModuleNode</code> is connected
	 * to another node by any of its <code>ConnectorNode</code>s.
	 * @return true if this <code>ModuleNode</code> is connected
	 * to another node by any of its <code>ConnectorNode</code>s.
	 */
	public boolean isConnected()
	{
		return (getConnectedNodes().size() > 0);
	}
	
	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x70; break;
				case 1: key = 0x33; break;
				case 2: key = 0x41; break;
				case 3: key = 0x3A; break;
				default: key = 0x34;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
