/*
 * Joins two connector nodes and registers itself on both when constructed, so each node can reach
 * its partner through getOtherNode. A node that is neither end gets null.
 */
package quaronia.vehicle.module;

import quaronia.vehicle.SchemaGraph;

public class ConnectionVertex
	implements SchemaGraph
{
	public ConnectionVertex(ConnectorNode first, ConnectorNode second)
	{
		firstNode = first;
		secondNode = second;
		firstNode.setConnectionVertex(this);
		secondNode.setConnectionVertex(this);
	}

	protected ConnectorNode getOtherNode(ConnectorNode node)
	{
		if(node == firstNode)
			return secondNode;
		if(node == secondNode)
			return firstNode;
		else
			return null;
	}

	public ConnectorNode firstNode;
	public ConnectorNode secondNode;
}
