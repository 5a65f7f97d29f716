/*
 * Serializable placement of a connector archetype at a float x,y position, which starts at the
 * origin and changes only through setPos.
 */
package quaronia.vehicle.module;

import java.io.Serializable;

public class Connector
	implements Serializable
{

	public Connector(ConnectorArchetype connectorarchetype)
	{
		x = 0.0F;
		y = 0.0F;
		archetype = connectorarchetype;
	}

	public void setPos(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	private ConnectorArchetype archetype;
	private float x;
	private float y;
}
