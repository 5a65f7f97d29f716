/*
 * Answers each connection on its port with the locator's game count as one four-byte int, then
 * closes it. Accepting runs on one thread, and each accepted socket is written by its own Handler
 * thread.
 */
package obrolia.locator;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class QuantityServer implements Runnable
{
	private Locator locator;
	
	private boolean alive;
	private ServerSocket serverSocket;
	
	public QuantityServer(Locator locator, int serverPort) throws Exception
	{
		this.locator = locator;
		alive = true;
		// Binding here rather than in run makes a busy port fail this constructor, and with it the
		// Locator constructor.
		serverSocket = new ServerSocket(serverPort);
	
		new Thread(this).start();
	}
	
	public void run()
	{
		try
		{
			while(alive)
			{
				try
				{
					// accept a connection
					Socket socket = serverSocket.accept();
					socket.setTcpNoDelay(true);
					
					new Handler(socket);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e){}
	}
	
	public class Handler implements Runnable
	{
		private Socket socket;
	
		public Handler(Socket socket)
		{
			this.socket = socket;
			
			new Thread(this).start();
		}
		
		public void run()
		{
			try
			{
				// send number
				DataOutputStream oos = new DataOutputStream(socket.getOutputStream());
				// The count includes expired games not yet pruned by a game-set request.
				oos.writeInt(locator.getGamesAvailable());
				oos.flush();
							
				socket.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				try { socket.close(); } catch(Exception ignored) {}
			}
		}
	}
}
