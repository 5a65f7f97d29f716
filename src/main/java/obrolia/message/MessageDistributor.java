package obrolia.message;

public class MessageDistributor extends MessageHandler implements IMessageReceiver
{
	private SymbolTable symbolTable;

	public MessageDistributor( SymbolTable pSymbolTable )
	{
		symbolTable = pSymbolTable;
	}

	public MessageDistributor()
	{
		this( new SymbolTable() );
	}

	public SymbolTable getSymbolTable()
	{
		return symbolTable;
	}

	/**
	 * Delegates creation to the handler registered for the message symbol.
	 * @return java.lang.Object
	 * @param pData obrolia.message.MessageReader
	 * @param pContext obrolia.message.MessageContext
	 */
	public synchronized Object create( MessageReader pData, MessageContext pContext )
												throws Exception
	{
		return symbolTable.getHandler( pData.getSymbol() ).create( pData, pContext );
	}

	/**
	 * Passes each contained message to the handler registered for its symbol.
	 * @param pData MessageReader
	 * @param pContext MessageContext
	 */
	public void receive( MessageReader pData, MessageContext pContext ) throws Exception
	{
		while (pData.hasMoreBytes() || Message.guard != 0x0)
		{
			MessagePartReader data = pData.readMessage();

			try
			{
				symbolTable.getHandler( data.getSymbol() ).receive(data, pContext);
			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}
}
