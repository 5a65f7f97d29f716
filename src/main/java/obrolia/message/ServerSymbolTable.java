/*
 * Symbol table that gives each registered handler the next byte symbol, starting at -126, one
 * above SYMBOL_TABLE_VALUE.
 */
package obrolia.message;

public class ServerSymbolTable extends SymbolTable
{
	private int nextSymbol = -126;
	
	public ServerSymbolTable()
	{
		super();
	}

	public synchronized void registerHandler(MessageHandler handler)
	{
		// The cast keeps the low 8 bits, so after -126 through 127 the 255th registration gets
		// -128 and the 256th gets -127.
		handler.setSymbol(new MessageSymbol((byte) nextSymbol++));
		
		super.registerHandler(handler);
	}
}
