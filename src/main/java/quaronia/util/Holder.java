package quaronia.util;

public interface Holder
{
	/**
	 * Gets the object held by this <code>Holder</code> object.
	 *
	 * @return	the held object
	 */
	public Object getHeld ();
}
