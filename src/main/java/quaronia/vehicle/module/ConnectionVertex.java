package quaronia.vehicle.module;

import quaronia.vehicle.SchemaGraph;

public class ConnectionVertex
	implements SchemaGraph
{
	public ConnectionVertex(ConnectorNode connectornode, ConnectorNode connectornode1)
	{
		firstNode = connectornode;
		secondNode = connectornode1;
		firstNode.setConnectionVertex(this);
		secondNode.setConnectionVertex(this);
	}

	protected ConnectorNode getOtherNode(ConnectorNode connectornode)
	{
		if(connectornode == firstNode)
			return secondNode;
		if(connectornode == secondNode)
			return firstNode;
		else
			return null;
	}

	public ConnectorNode firstNode;
	public ConnectorNode secondNode;
}
