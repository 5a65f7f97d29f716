package obrolia.message;

/**
 * A MessageSymbol object represents a byte which specifies a type of data in a message.
 */
public class MessageSymbol
{
	private byte value;

	public final static byte DEFAULT_SYMBOL_VALUE = -128;
	public final static MessageSymbol DEFAULT_SYMBOL = new MessageSymbol( DEFAULT_SYMBOL_VALUE );

	public MessageSymbol( Byte pValue )
	{
		this( pValue.byteValue() );
	}

	public MessageSymbol( byte pValue )
	{
		value = pValue;
	}

	public byte getSymbol()
	{
		return value;
	}

	public int hashCode()
	{
		return value;
	}

	public boolean equals( Object pObject )
	{
		if (! (pObject instanceof MessageSymbol))
		{
			return false;
		}

		return ((MessageSymbol)pObject).getSymbol() == getSymbol();
	}

	public String toString()
	{
		return new Byte( getSymbol() ).toString();
	}
}
