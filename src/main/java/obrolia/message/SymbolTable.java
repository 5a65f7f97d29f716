/*
 * Maps message symbols to handlers and handler class names to symbols. transmit writes one part
 * tagged -127 that lists every other symbol and class-name pair. receive on the peer reads those
 * pairs, checks each class is a MessageHandler, instantiates it and registers it under the symbol
 * that was sent. After the exchange each side can dispatch incoming symbols to local instances of
 * the classes the sender named.
 */
package obrolia.message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SymbolTable implements IMessagable
{
	public static final int SYMBOL_TABLE_VALUE = -127;
	public static final MessageSymbol SYMBOL_TABLE_MESSAGE_SYMBOL = new MessageSymbol((byte) SYMBOL_TABLE_VALUE);

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		
		char key;
		int i = 0;
		int length = chars.length;
		if (length == 0) return "";
		
		do
		{
			switch (i % 5) 
			{
				case 0:
				{
					key = 'Z';
					break;
				}
				case 1:
				{
					key = 't';
					break;
				}
				case 2:
				{
					key = 'h';
					break;
				}
				case 3:
				{
					key = 25;
					break;
				}
				default:
				{
					key = 15;
				}
			}
			
			chars[i] = (char) (chars[i] ^ key);
			
			i++;
		}
		while (i < length);
		
		return new String(chars);	
	}

	/**
	 * Lookups depend on MessageSymbol's equals and hashCode, because the symbols are HashMap keys.
	 */
	private Map handlersBySymbol = new HashMap(10);
	
	private Map symbolsByClassName = new HashMap(10);
	
	public SymbolTable()
	{
		MessageHandler symbolMessageHandler = new SymbolMessageHandler(this);
		
		// These two are put in directly rather than through registerHandler, so their class names
		// have no entry in symbolsByClassName.
		handlersBySymbol.put(symbolMessageHandler.getSymbol(), symbolMessageHandler);
		
		MessageHandler nullHandler = new NullHandler();
		
		handlersBySymbol.put(nullHandler.getSymbol(), nullHandler);
	}

	public MessageHandler getHandler(MessageSymbol symbol)
	{
		MessageHandler handler = (MessageHandler) handlersBySymbol.get(symbol);
		
		if (handler == null)
		{
			// The message is built from symbol.getSymbol(), so a null symbol also ends in a
			// NullPointerException here.
			throw new NullPointerException(decodeString("") + symbol.getSymbol() + decodeString(""));
		}
		
		return handler;
	}
	
	public MessageSymbol getSymbol(String className)
	{
		// Returns null for a class name that was never registered.
		return (MessageSymbol) symbolsByClassName.get(className);
	}

	public void registerHandler(MessageHandler handler)
	{
		if (handler.getSymbol() == null)
		{
			throw new NullPointerException(decodeString(""));
		}
		
		// Registering under an existing symbol replaces that handler, and a class name maps to the
		// symbol it was last registered with.
		handlersBySymbol.put(handler.getSymbol(), handler);
		symbolsByClassName.put(handler.getClass().getName(), handler.getSymbol());
	}
	
	public synchronized void transmit(MessageWriter messageWriter, MessageContext context)
		throws Exception
	{
		MessagePartWriter messagePartWriter = messageWriter.createMessage();
		
		messagePartWriter.setSymbol(SYMBOL_TABLE_MESSAGE_SYMBOL);
		
		// HashMap order is unspecified, so the pair order varies; receive handles the pairs one at
		// a time, in whatever order they come.
		for (Iterator iterator = handlersBySymbol.keySet().iterator(); iterator.hasNext(); )
		{
			MessageSymbol symbol = (MessageSymbol) iterator.next();
			MessageHandler handler = getHandler(symbol);
			String className = handler.getClass().getName();
			
			// The table handler is left out because both sides already bind it to -127;
			// NullHandler is sent under the default symbol.
			if (symbol.equals(SYMBOL_TABLE_MESSAGE_SYMBOL))
			{
				continue;
			}
			
			// Each entry is a symbol followed by the class name, written as an int length and then
			// its bytes.
			messagePartWriter.append(symbol);
			messagePartWriter.append(className);
		}
	}
	
	public synchronized void receive(MessageReader messageReader, MessageContext messageContext)
		throws Exception
	{
		while (messageReader.hasMoreBytes())
		{
			MessageSymbol symbol = messageReader.readSymbol();
			// load without initializing and only instantiate actual handler classes sent by the peer
			Class clazz = Class.forName(messageReader.readString(), false, SymbolTable.class.getClassLoader());
			
			if (!MessageHandler.class.isAssignableFrom(clazz))
			{
				// A class that is not a handler stops the loop, and pairs registered before it
				// stay in the table.
				throw new ClassCastException(clazz.getName());
			}
			
			// The class needs an accessible no-argument constructor, and it is initialized at this
			// point.
			MessageHandler handler = (MessageHandler) clazz.newInstance();
			
			handler.setSymbol(symbol);
			
			registerHandler(handler);
		}
	}
}
