/*
 * Holds a growable byte array with a write position and a separate read position. The append
 * methods write at writeIndex; when a write runs off the end, they grow the array by
 * DATA_BLOCK_SIZE and retry. read, readUntil, scanUntil and readInt/readLong/readDouble consume
 * from readIndex. Numbers are turned into bytes by the static unPack methods and back by the pack
 * methods, both lowest byte first, so an int appended with append(int) reads back with readInt.
 * Bytes from 0 to writeIndex are the content, and the rest of the array is spare room.
 */
package quaronia.util;

public class ByteBuffer
{
	/**
	 * Size the default array starts with and the amount each growArray call adds.
	 */
	public final static int	DATA_BLOCK_SIZE	= 1024;

	private byte[]			data			= null;

	private int				readIndex		= 0;

	private int				writeIndex		= 0;


	public ByteBuffer ()
	{
		data = new byte[DATA_BLOCK_SIZE];
	}


	public ByteBuffer (byte[] dataArray)
	{
		data = dataArray;
		// The whole given array counts as written content; the array itself becomes the store.
		writeIndex = dataArray.length;
	}


	public ByteBuffer (int sizeEstimate)
	{
		data = new byte[64 * DATA_BLOCK_SIZE];
	}


	/**
	 * Copies every existing byte into an array one block longer, so positions already in use stay
	 * valid; for example, 1024 bytes become 2048.
	 */
	public void growArray ()
	{
		byte[] newData = new byte[data.length + DATA_BLOCK_SIZE];
		System.arraycopy(data, 0, newData, 0, data.length);
		data = newData;
	}


	public synchronized void append (byte[] moreData)
	{
		// Remembered so that a copy that fails partway can be undone.
		int startIndex = writeIndex;
		try
		{
			if (data == null)
			{
				setData(data);
				return;
			}
			for (int i = 0; i < moreData.length; i++)
			{
				data[writeIndex] = moreData[i];
				writeIndex++;
			}
		}
		catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
		{
			// The write ran past the end: writeIndex is rolled back to drop the partial copy, one
			// block is added, and the whole append is retried. A 3000-byte append into an empty
			// default buffer grows it twice, to 3072, before it fits.
			writeIndex = startIndex;
			growArray();
			append(moreData);
		}
	}


	/**
	 * String bytes use the platform default charset.
	 */
	public synchronized void append (String data)
	{
		append(data.getBytes());
	}


	public synchronized void append (long data)
	{
		append(unPack(data));
	}


	public synchronized void append (int data)
	{
		append(unPack(data));
	}


	public synchronized void append (double data)
	{
		append(unPack(data));
	}


	public synchronized void append (byte moreData)
	{
		try
		{
			if (data == null)
			{
				setData(new byte[] {moreData});
				return;
			}
			data[writeIndex] = moreData;
			writeIndex++;
		}
		catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
		{
			// A single byte overflows only when writeIndex equals the array length, so one added
			// block is enough for the retry.
			growArray();
			append(moreData);
		}
	}


	/**
	 * Replaces the content with the given array and rewinds reading; every byte of it counts as
	 * written.
	 */
	public synchronized void setData (byte[] data)
	{
		this.data = data;
		readIndex = 0;
		writeIndex = this.data.length;
	}


	/**
	 * Empties the buffer without clearing or shrinking the array; later appends overwrite the old
	 * bytes.
	 */
	public synchronized void reset ()
	{
		readIndex = 0;
		writeIndex = 0;
	}


	public synchronized void trim (int lastIndex)
	{

	}


	/**
	 * Moves readIndex to the first byte equal to ID and returns its index, leaving that byte
	 * unread; if none is found, it returns -1 with readIndex left at writeIndex.
	 */
	public int scanUntil (byte ID)
	{
		if (data == null) { return -1; }
		while (true)
		{
			if (data[readIndex] == ID) { return readIndex; }

			readIndex++;

			if (readIndex >= writeIndex) { return -1; }
		}
	}


	/**
	 * Throws OutOfBounds once every written byte has been consumed.
	 */
	public byte read () throws OutOfBounds
	{
		if (readIndex >= writeIndex) { throw new OutOfBounds(); }
		return data[readIndex++];
	}


	public void unread ()
	{
		readIndex--;
	}


	public void unread (int offset)
	{
		readIndex -= offset;
	}


	public byte[] readUntil (byte ID)
	{
		return readUntil(new byte[] {ID});
	}


	public byte[] readUntil (char ID)
	{
		return readUntil(String.valueOf(ID).getBytes());
	}


	/**
	 * Searches from readIndex for the byte sequence ID. On a match, it returns the bytes before it
	 * and moves readIndex to the start of the delimiter, so the delimiter is still unread;
	 * otherwise it returns null and leaves readIndex alone.
	 */
	public byte[] readUntil (byte[] ID)
	{
		byte[] ret;

		boolean match = false;

		int idMatchIndex = 0;

		int i = readIndex;

		while (!match && i < writeIndex)
		{
			if (data[i++] == ID[idMatchIndex])
			{
				idMatchIndex++;
				if (idMatchIndex >= ID.length)
				{
					match = true;
				}
			}
			else
			{
				// After a partial match, the scan steps back by the matched length so it resumes
				// one byte after the attempted start. For ID "ab" over "aab", the second 'a' is
				// tested again and the match ends with i at 3.
				i -= idMatchIndex;
				idMatchIndex = 0;
			}
		}

		// On a match, i is just past the delimiter; in the trace above, endIndex is 3 - 2 = 1, so
		// "a" is returned.
		int endIndex = match ? i - ID.length : i;

		if (match)
		{
			ret = getChunk(readIndex, endIndex);
			readIndex = endIndex;
			return ret;
		}
		else
		{
			return null;
		}

	}


	/**
	 * Copies data[startIndex, endIndex) into a new array and returns null for a negative start, a
	 * start after the end, or an end beyond the array; the bound is the array length, not
	 * writeIndex.
	 */
	public byte[] getChunk (int startIndex, int endIndex)
	{
		if (startIndex < 0) { return null; }
		if (startIndex > endIndex) { return null; }
		if (endIndex > data.length) { return null; }
		byte[] ret = new byte[endIndex - startIndex];
		int j = 0;
		for (int i = startIndex; i < endIndex; i++)
		{
			ret[j++] = data[i];
		}
		return ret;
	}


	public long readLong ()
	{
		readIndex += 8;
		return packLong(data, readIndex - 8);
	}


	public double readDouble ()
	{
		double ret = packDouble(data, readIndex);
		readIndex += 8;
		return ret;
	}


	public int readInt ()
	{
		readIndex += 4;
		return packInt(data, readIndex - 4);
	}


	public static long packLong (byte[] bytes)
	{
		return packLong(bytes, 0);
	}


	/**
	 * Byte at index is lowest; masking with 0xFF stops a negative byte from sign-extending over
	 * the higher bits. Bytes 01 02 then six zeros give 0x0201, which is 513.
	 */
	public static long packLong (byte[] bytes, int index)
	{
		long ret = 0;
		for (int i = index; i < index + 8; i++)
		{
			ret |= ((((long)bytes[i]) & 0xFF) << (8 * (i - index)));
		}
		return ret;
	}


	public static double packDouble (byte[] bytes, int index)
	{
		return Double.longBitsToDouble(packLong(bytes, index));
	}


	public static int packInt (byte[] bytes)
	{
		return packInt(bytes, 0);
	}


	/**
	 * Same scheme as packLong over four bytes.
	 */
	public static int packInt (byte[] bytes, int index)
	{
		int ret = 0;
		for (int i = index; i < index + 4; i++)
		{
			ret |= (((((int)bytes[i]) & 0xFF)) << (8 * (i - index)));
		}
		return ret;
	}


	public static byte[] unPack (char charString)
	{
		byte[] ret = new byte[2];
		ret[0] = (byte)charString;
		ret[1] = (byte)(charString >> 8);
		return ret;
	}


	/**
	 * Inverse of packLong: 513 becomes 01 02 followed by six zero bytes.
	 */
	public static byte[] unPack (long longNum)
	{
		byte[] ret = new byte[8];
		ret[0] = (byte)longNum;
		ret[1] = (byte)(longNum >> (8 * 1));
		ret[2] = (byte)(longNum >> (8 * 2));
		ret[3] = (byte)(longNum >> (8 * 3));
		ret[4] = (byte)(longNum >> (8 * 4));
		ret[5] = (byte)(longNum >> (8 * 5));
		ret[6] = (byte)(longNum >> (8 * 6));
		ret[7] = (byte)(longNum >> (8 * 7));
		return ret;
	}


	/**
	 * Uses the raw bit pattern, so packDouble on these bytes gives back the same double.
	 */
	public static byte[] unPack (double doubleNum)
	{
		return unPack(Double.doubleToLongBits(doubleNum));
	}


	public static byte[] unPack (int intNum)
	{
		byte[] ret = new byte[4];
		ret[0] = (byte)intNum;
		ret[1] = (byte)(intNum >> (8 * 1));
		ret[2] = (byte)(intNum >> (8 * 2));
		ret[3] = (byte)(intNum >> (8 * 3));
		return ret;
	}


	/**
	 * Returns the backing array, including the spare room past size().
	 */
	public byte[] getBytes ()
	{
		return data;
	}


	public int getAppendSize ()
	{
		return writeIndex;
	}


	public int size ()
	{
		return writeIndex;
	}


	/**
	 * Decodes only the written bytes, with the platform default charset.
	 */
	public String toString ()
	{
		return new String(data, 0, writeIndex);
	}


	public boolean hasMoreBytes ()
	{
		if (readIndex < writeIndex) { return true; }
		return false;
	}


	public int getIndex ()
	{
		return readIndex;
	}


	public int getAppendex ()
	{
		return readIndex;
	}
}
