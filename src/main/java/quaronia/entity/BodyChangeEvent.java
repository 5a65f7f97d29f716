package quaronia.entity;

import obrolia.message.IMessagable;

/**
 * A change of an Entity's body, sent to its observers and on to the clients.
 * Each event gets its own change id.
 */
public abstract class BodyChangeEvent implements IMessagable
{
	private static int nextChangeID = 0;

	private int changeID;

	protected BodyChangeEvent()
	{
		changeID = createChangeID();
	}

	private static synchronized int createChangeID()
	{
		return nextChangeID++;
	}

	public int getChangeID()
	{
		return changeID;
	}

	public void setChangeID(int changeID)
	{
		this.changeID = changeID;
	}
}
