/*
 * Accepts TCP connections on one port on its own thread. Each accepted socket becomes a
 * MessagingHost that shares this server's ServerSymbolTable. The host is reported to the listener
 * and then activated. destroy stops the loop and closes the listening socket.
 */
package obrolia.message;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class MessagingServer implements Runnable
{
	private ServerSocket serverSocket;
	
	private Thread thread;
	
	private boolean active;
	
	private ServerSymbolTable symbolTable;
	
	private IHostAddListener hostAddListener;
	
	public MessagingServer(int port) throws IOException
	{
		this(port, new ServerSymbolTable());
	}
	
	public MessagingServer(int port, ServerSymbolTable symbolTable) throws IOException
	{
		this.symbolTable = symbolTable;
		
		serverSocket = new ServerSocket(port);
		
		// The thread is created here but started only in activate; a Thread can be started once,
		// so a second activate throws IllegalThreadStateException.
		thread = new Thread(this);
	}
	
	public void setHostAddListener(IHostAddListener listener)
	{
		this.hostAddListener = listener;
	}
	
	private void fireHostAdd(MessagingHost host)
	{
		if (hostAddListener != null)
		{
			hostAddListener.fireHostAddEvent(host);
		}
	}
	
	public void activate()
	{
		active = true;
		
		thread.start();
	}

	public void run()
	{
		while (active)
		{
			try
			{
				Socket socket = serverSocket.accept();
				
				MessagingHost host = new MessagingHost(socket, symbolTable);
				
				// The listener runs before activation, so it can attach a termination listener
				// before the host's reader thread starts.
				fireHostAdd(host);
				
				host.activate();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void destroy()
	{
		try
		{
			active = false;
			
			serverSocket.close();
		}
		catch (Exception e)
		{
			
		}
	}
	
	/**
	 * Runs destroy when the object is garbage-collected, if it was not called before.
	 */
	public void finalize()
	{
		destroy();
	}
}
