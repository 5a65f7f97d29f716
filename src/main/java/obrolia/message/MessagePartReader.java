package obrolia.message;

public class MessagePartReader extends MessageReader
{
	private int start;
	private int end;

	public MessagePartReader( byte[] pData, MessageSymbol pSymbol, int pStart, int pEnd )
	{
		super( pData, pSymbol, pStart );
		start = pStart;
		end = pEnd;
	}

// the bounds are limited to this part of the data
	protected int getStart()
	{
		return start;
	}

	protected int getLimit()
	{
		return end;
	}
}
