package obrolia.message;

public class MessagePartWriter extends MessageWriter
{
	private IDataContainer container;

	public MessagePartWriter( byte[] pData, IDataContainer pContainer, int pStart )
	{
		super( pData, pStart );
		container = pContainer;
	}

	public byte[] expandArray()
	{
		return container.expandArray();
	}

	public byte[] expandArray( int pLength )
	{
		return container.expandArray( pLength );
	}

	//size of the data appended since the given start point
	public int getSize( int start ) { return getAppendex() - start; }
}
