/*
 * Handler bound to the fixed symbol-table symbol that forwards such frames to the table it was
 * built with. SymbolTable registers one of these for itself, so a received table frame updates
 * that same table.
 */
package obrolia.message;

public class SymbolMessageHandler extends MessageHandler
{
	private SymbolTable symbolTable;
	
	public SymbolMessageHandler(SymbolTable symbolTable)
	{
		this.symbolTable = symbolTable;
	}
	
	public MessageSymbol getSymbol()
	{
		return SymbolTable.SYMBOL_TABLE_MESSAGE_SYMBOL;
	}
	
	public synchronized void receive(MessageReader messageReader, MessageContext messageContext)
		throws Exception
	{
		symbolTable.receive(messageReader, messageContext);
	}
}
