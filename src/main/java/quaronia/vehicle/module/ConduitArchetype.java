/*
 * Connector archetype for conduits that adds a length (default 16) to the inherited width.
 * getDiameter reports the larger of the two, so width 8 and length 16 give 16.
 */
package quaronia.vehicle.module;

public class ConduitArchetype extends ConnectorArchetype
{

	public void setLength(short length)
	{
		this.length = length;
	}

	public short getLength()
	{
		return length;
	}

	public short getDiameter()
	{
		return getWidth() <= getLength() ? getLength() : getWidth();
	}

	public ConduitArchetype()
	{
		length = 16;
	}

	private short length;
}
