/*
 * Builds a growable byte buffer of framed messages. The append methods write primitives and
 * strings at writeOffset. createMessage opens a MessagePartWriter that writes into the same array
 * after a gap of MESSAGE_HEADER_SIZE bytes. flush closes the open part by writing its size and
 * symbol into that gap, then moves writeOffset past the part. Every append path reaches flush
 * first, so an open part is closed before raw bytes follow it, and setData hands a replaced array
 * to the open part so both keep writing into one buffer.
 */
package obrolia.message;

public class MessageWriter extends Message implements IDataContainer
{
	private int writeOffset = 0;

	private MessagePartWriter currentPart;
	
	public MessageWriter()
	{
		
	}
	
	protected MessageWriter(byte[] data, int writeOffset)
	{
		super(data);
		
		this.writeOffset = writeOffset;
	}
	
	protected void setData(byte[] data)
	{
		super.setData(data);
		
		if (currentPart != null)
		{
			currentPart.setData(data);
		}
	}
	
	protected int getLimit()
	{
		// The limit is the append position itself, so everything written so far counts as message
		// content.
		return getAppendex();
	}
	
	public void setSymbol(MessageSymbol symbol)
	{
		super.setSymbol(symbol);
	}
	
	
	public synchronized void flush()
	{
		if (currentPart != null)
		{
			currentPart.flush();
			
			// currentPart is cleared before the header appends below, so their own calls to flush
			// find no open part and do not recurse.
			MessagePartWriter partWriter = currentPart;
			
			currentPart = null;
			
			// The part was started at writeOffset + MESSAGE_HEADER_SIZE, so size and symbol are
			// written into the gap reserved in front of it.
			int messageSize = partWriter.getSize(getAppendex() + MESSAGE_HEADER_SIZE);
			
			append(messageSize);
			append(partWriter.getSymbol().getSymbol());
			
			writeOffset += messageSize;
		}
	}
	
	public MessagePartWriter createMessage()
	{
		return createMessage(MessageSymbol.DEFAULT_SYMBOL);
	}
	
	public synchronized MessagePartWriter createMessage(MessageSymbol symbol)
	{
		flush();
		
		// The part shares the writer's array and starts just past the header gap, leaving room for
		// flush to write the size and symbol later.
		currentPart = new MessagePartWriter(data, this, writeOffset + MESSAGE_HEADER_SIZE);
		
		currentPart.setSymbol(symbol);
		
		return currentPart;
	}

	public synchronized void append(MessageSymbol symbol)
	{
		append(symbol.getSymbol());
	}
	
	public synchronized void append(byte[] bytes)
	{
		flush();
		
		if (data == null)
		{
			setData(this.data);
			
			return;
		}
		
		int newSize = writeOffset + bytes.length;
		
		if (newSize > data.length)
		{
			// The array grows by the incoming length plus a DATA_BLOCK_SIZE margin, so a run of
			// small appends does not resize on every call.
			setData(expandArray(bytes.length + DATA_BLOCK_SIZE));
		}
		
		for (int i = 0; i < bytes.length; i++)
		{
			this.data[writeOffset++] = bytes[i];
		}
	}
	
	public synchronized void append(String value)
	{
		byte[] bytes = value.getBytes();
		
		append(bytes.length);
		append(bytes);
	}
	
	public synchronized void append(long value)
	{
		byte[] bytes = unPack(value);
		
		append(bytes);
	}
	
	public synchronized void append(int value)
	{
		byte[] bytes = unPack(value);
		
		append(bytes);
	}
	
	public synchronized void append(double value)
	{
		byte[] bytes = unPack(value);
		
		append(bytes);
	}
	
	/**
	 * Single bytes are written optimistically; an out-of-range index grows the array and the call
	 * retries itself.
	 */
	public synchronized void append(byte value)
	{
		flush();
		
		try
		{
			if (data == null)
			{
				byte[] bytes = new byte[1];
				
				bytes[0] = value;
				
				setData(bytes);
				
				return;
			}
			
			data[writeOffset] = value;
			writeOffset++;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			this.expandArray();
			
			append(value);
		}
	}

	/**
	 * Only the position is rewound; the array contents and any open part are left as they are.
	 */
	public synchronized void reset()
	{
		writeOffset = 0;
	}
	
	public int getAppendex()
	{
		return writeOffset;
	}
}
