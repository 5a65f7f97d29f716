/*
 * Runs one TCP connection as a message endpoint. activate opens buffered streams, registers a
 * TerminationHandler, sends the local symbol table as the first frame, then starts a thread that
 * runs run. run reads length-prefixed frames and hands each to the distributor until active is
 * false or a read fails. Each frame on the wire is a 4-byte length from Message.unPack followed by
 * that many bytes. terminate sends one final message and closes the connection; remoteTerminated,
 * which TerminationHandler also calls when that message arrives from the peer, closes the socket
 * and notifies the listener.
 */
package obrolia.message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class MessagingHost implements Runnable
{
	/**
	 * Static, so it is shared by all hosts; it is loaded on the first terminate and reused after
	 * that.
	 */
	static Class cachedClass;

	// XOR-decodes an obfuscated string literal
	static private String decodeString(String s)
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
					key = 'D';
					break;
				}
				case 1:
				{
					key = '<';
					break;
				}
				case 2:
				{
					key = '`';
					break;
				}
				case 3:
				{
					key = 1;
					break;
				}
				default:
				{
					key = '_';
				}
			}
			
			chars[i] = (char) (chars[i] ^ key);
			
			i++;
		}
		while (i < length);
		
		return new String(chars);	
	}
	
	private Socket socket;
	
	private InputStream inputStream;
	private OutputStream outputStream;
	
	private ITermListener terminationListener;
	
	private Thread thread;
	
	private boolean active;
	
	private MessageDistributor distributor;
	
	private ServerSymbolTable symbolTable;
	
	public MessagingHost(String host, int port) throws Exception
	{
		this(host, port, new ServerSymbolTable());
	}
	
	public MessagingHost(String host, int port, ServerSymbolTable symbolTable) throws Exception
	{
		this(new Socket(host, port), symbolTable);
	}
	
	protected MessagingHost(Socket socket, ServerSymbolTable symbolTable) throws Exception
	{
		this.socket = socket;
		
		// Disables Nagle batching so small frames go out immediately; writeRange also flushes
		// after every frame.
		socket.setTcpNoDelay(true);
		
		this.symbolTable = symbolTable;
		
		distributor = new MessageDistributor();
	}

	public void setTerminationListener(ITermListener listener)
	{
		this.terminationListener = listener;
	}
	
	public InetAddress getInetAddress()
	{
		return socket.getInetAddress();
	}
	
	public SymbolTable getServerSymbolTable()
	{
		return symbolTable;
	}
	
	/**
	 * Looks in the distributor's table, not in symbolTable; an unknown class name ends in a
	 * NullPointerException.
	 */
	public MessageHandler getHandlerForClass(String className) throws Exception
	{
		MessageSymbol symbol = distributor.getSymbolTable().getSymbol(className);
		
		return distributor.getSymbolTable().getHandler(symbol);
	}
	
	public void setPriority(int priority)
	{
		// The thread exists only after activate, so the priority can only be set after that.
		if (thread == null)
		{
			throw new RuntimeException(decodeString(""));
		}
		
		thread.setPriority(priority);
	}
	
	public void activate() throws Exception
	{
		// A second activate does nothing once the reader thread exists.
		if (thread != null)
		{
			return;
		}
		
		this.inputStream = new BufferedInputStream(socket.getInputStream());
		this.outputStream = new BufferedOutputStream(socket.getOutputStream());
		
		MessageWriter messageWriter = new MessageWriter();
		
		// The handler is registered before the table is transmitted, so the peer learns the symbol
		// it will receive termination messages under.
		symbolTable.registerHandler(new TerminationHandler());
		
		symbolTable.transmit(messageWriter, new MessageContext(this));
		
		transmit(messageWriter);
		
		// active must be true before the thread starts, or run would leave its loop at once.
		active = true;
		
		this.thread = new Thread(this);
		
		thread.start();
	}

	public void deactivate()
	{
		this.active = false;
	}
	
	public boolean isAlive()
	{
		return active;
	}
	
	public synchronized void terminate()
	{
		// Any failure while sending is printed, and the connection is still torn down below.
		try
		{
			MessageWriter writer = new MessageWriter();
			
			MessagePartWriter partWriter = writer.createMessage();
			
			if (cachedClass == null)
			{
				cachedClass = loadClass(decodeString(""));
			}
			
			partWriter.setSymbol(symbolTable.getSymbol(cachedClass.getName()));
			
			transmit(writer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		remoteTerminated();
	}
	
	public synchronized void remoteTerminated()
	{
		// Clearing active first stops run's loop; closing the socket also makes a read that is
		// blocked in run throw, and run's finally then closes the streams again.
		deactivate();
		
		try
		{
			socket.close();
			
			inputStream.close();
			
			outputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (terminationListener != null)
		{
			terminationListener.fireTerminationEvent();
		}
	}
	
	public void run()
	{
		try
		{
			// active is checked only between frames; a blocked read returns only when data arrives
			// or the socket closes.
			while (active)
			{
				MessageReader messageReader = readMessage();
				
				// Each frame gets a fresh context that carries this host, which is how
				// TerminationHandler reaches remoteTerminated.
				distributor.receive(messageReader, new MessageContext(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				socket.close();
			
				inputStream.close();
			
				outputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public boolean hasMessage()
	{
		try
		{
			return inputStream.available() > 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	protected MessageReader readMessage() throws Exception
	{
		int size = readLength(this.inputStream);
		
		if (size < 0)
		{
			throw new IOException("Invalid message length: " + size);
		}
		
		// The body is read in chunks of up to 8192 bytes; for size 20000 it takes at least three
		// reads (8192, 8192, 3616), more if read returns fewer bytes. Starting the buffer at
		// min(size, 8192) avoids allocating a large claimed length up front. A size of 0 yields an
		// empty reader.
		byte[] chunk = new byte[8192];
		
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(size, chunk.length));
		
		int remaining = size;
		
		while (remaining > 0)
		{
			int read = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
			
			// A stream that ends partway through a body becomes an EOFException, which ends run's
			// loop.
			if (read < 0)
			{
				throw new EOFException();
			}
			
			buffer.write(chunk, 0, read);
			
			remaining -= read;
		}
		
		return new MessageReader(buffer.toByteArray());
	}
	
	public void transmit(Message message) throws Exception
	{
		// Flushing first makes sure an open part has its header written before the bytes are sent.
		message.flush();
		
		this.writeRange(message.getData(), message.getStart(), message.getSize());
	}
	
	private void writeBytes(byte[] bytes) throws Exception
	{
		writeRange(bytes, 0, bytes.length);
	}
	
	private void writeRange(byte[] bytes, int start, int size) throws Exception
	{
		int dataLength = size;
		byte[] sizeBytes = Message.unPack(dataLength);

		outputStream.write(sizeBytes);
		outputStream.write(bytes, start, size);
		
		outputStream.flush();
	}
	
	private static int readLength(InputStream inputStream) throws Exception
	{
		// Exactly four single bytes are read; Message.packInt must match the unPack used by
		// writeRange for lengths to round-trip.
		byte[] sizeBytes = new byte[4];

		sizeBytes[0] = (byte) inputStream.read();
		sizeBytes[1] = (byte) inputStream.read();
		sizeBytes[2] = (byte) inputStream.read();
		sizeBytes[3] = (byte) inputStream.read();

		return Message.packInt(sizeBytes);
	}
	
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The checked exception becomes an Error, which catch (Exception) blocks such as the
			// one in terminate do not catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
