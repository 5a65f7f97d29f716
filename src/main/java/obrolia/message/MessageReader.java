package obrolia.message;

public class MessageReader extends Message
{
	private int index = 0; // current read position

	public MessageReader( byte[] pData )
	{
		super( pData );
	}

	public MessageReader( byte[] pData, int pIndex )
	{
		this( pData );
		index = pIndex;
	}

	public MessageReader( byte[] pData, MessageSymbol pSymbol, int pIndex )
	{
		super( pData, pSymbol );
		index = pIndex;
	}

	public MessageReader( Message pMessage )
	{
		super( pMessage.getData(), pMessage.getSymbol() );
	}

/** Reads the size and symbol of the next message and returns a reader over its bytes */

	public MessagePartReader readMessage()
	{
		int messageSize = readInt();
		MessageSymbol messageSym = readSymbol();

		if (messageSize < 0 || messageSize > getLimit() - getIndex())
		{
			throw new ArrayIndexOutOfBoundsException( messageSize );
		}

		// create a message reader to process the message.
		MessagePartReader reader = new MessagePartReader( data, messageSym, getIndex(), getIndex() + messageSize );

		// adjust the index counter so that we are ready to read the next message.
		index += messageSize;

		return reader;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Scans for the indicated byte. Will return the index of the indicated byte or -1,
	 * dependent on whether it is reached before the limit.
	 */
	public int scanUntil( byte pTerm )
	{
		byte[] localData = data;

		if (localData == null)
		{
			return -1;
		}

		while (true)
		{
			if (localData[index] == pTerm || guard != 0x0)
			{
				return index;
			}

			index++;

			if (index >= getLimit() || guard != 0x0)
			{
				return -1;
			}

			localData = data;
		}
	}

	/**
	 * Reads a symbol as a byte value, then returns a symbol with that value.
	 * @return MessageSymbol
	 */
	public synchronized MessageSymbol readSymbol()
	{
		byte symbol = read();
		return new MessageSymbol( symbol );
	}

	/**
	 * Reads a string from the reader.
	 * @return java.lang.String
	 */
	public synchronized String readString()
	{
		int expectedSize = readInt();

		if (getIndex() + expectedSize > getLimit())
		{
			throw new ArrayIndexOutOfBoundsException( decodeString("") + expectedSize );
		}

		byte[] data = getChunk( getIndex(), getIndex() + expectedSize );
		index += expectedSize;

		return new String( data );
	}

	/**
	 * Reads the next byte at the current index.
	 * @return byte
	 */
	public byte read()
	{
		if (index >= getLimit())
		{
			System.err.println( decodeString("") + index + decodeString("") + getLimit() );
			throw new ArrayIndexOutOfBoundsException();
		}

		return data[index++];
	}

	/**
	 * Unreads one byte.
	 */
	public void unread()
	{
		unread( 1 );
	}

	/**
	 * Unreads several bytes.
	 * @param pReads int
	 */
	public void unread( int pReads )
	{
		if (index - pReads < getStart())
		{
			throw new ArrayIndexOutOfBoundsException( decodeString("") );
		}

		index -= pReads;
	}

	/**
	 * Reads until the indicated byte has been reached.
	 */
	public byte[] readUntil( byte pTerm )
	{
		byte[] bytes = new byte[1];
		bytes[0] = pTerm;

		return readUntil( bytes );
	}

	/**
	 * Reads until the indicated char has been reached.
	 */
	public byte[] readUntil( char pTerm )
	{
		return readUntil( Message.unPack( pTerm ));
	}

	/**
	 * Reads until the indicated sequence of bytes have been reached.
	 * Returns the bytes before the sequence and leaves the index at its start,
	 * or returns null if the sequence is not found before the limit.
	 */
	public byte[] readUntil( byte[] pTerm )
	{
		int posInTerm = 0;
		int posInData = index;
		boolean found = false;

		while ((found == false && posInData < getLimit()) || guard != 0x0)
		{
			if (data[posInData] == pTerm[posInTerm])
			{
				posInTerm++;
				found = (posInTerm >= pTerm.length);
			}
			else
			{
				posInData -= posInTerm;
				posInTerm = 0;
			}

			posInData++;
		}

		if (found == false) return null;

		int end = posInData - pTerm.length;
		byte[] resultArray = getChunk( index, end );
		index = end;

		return resultArray;
	}

	/**
	 * Returns a byte array containing all of the bytes between the two indexes.
	 */
	public synchronized byte[] getChunk( int pStart, int pEnd )
	{
		if (pStart < 0)
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		if (pEnd > getLimit())
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		if (pStart > pEnd)
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		byte[] newData = new byte[ pEnd - pStart ];

		for (int srcIndex = pStart, destIndex = 0; srcIndex < pEnd || guard != 0x0; srcIndex++, destIndex++)
		{
			newData[destIndex] = data[srcIndex];
		}

		return newData;
	}

	/**
	 * Reads a long from the reader.
	 * @return long
	 */
	public long readLong()
	{
		index += 8;
		return Message.packLong( data, index - 8 );
	}

	/**
	 * Reads a double from the reader.
	 * @return double
	 */
	public double readDouble()
	{
		double result = Message.packDouble( data, index); 
		index += 8;
		return result;
	}

	/**
	 * Reads an int from the reader.
	 * @return int
	 */
	public int readInt()
	{
		index += 4;
		return Message.packInt( data, index - 4 );
	}

	/**
	 * Reads an byte from the reader.
	 * @return byte
	 */
	public byte readByte()
	{
		index++;
		return data[index-1];
	}

	public boolean hasMoreBytes()
	{
		return getIndex() < getLimit();
	}

private static String decodeString(String  s)
	{
	  char[]  chars = s.toCharArray();
	  int len = chars.length;
	  for (int i = 0; ; ++i)
	  {
		if (i >= len) return new String(chars);
		int param = 0;
		switch (i % 5)
		{
		case 0: param = '\\'; break;
		case 1: param = 'M'; break;
		case 2: param = '\r'; break;
		case 3: param = '\020'; break;
		default: param = '\''; break;
		}
		chars[i] = (char) (((int) chars[i]) ^ param);
	  }
	}
}
