package obrolia.locator;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class QuantityServer implements Runnable
{
	private Locator locator;
	
	private int serverPort;
	private boolean alive;
	
	public QuantityServer(Locator locator, int serverPort) throws Exception
	{
		this.serverPort = serverPort;
		this.locator = locator;
		alive = true;
	
		new Thread(this).start();
	}
	
	public void run()
	{
		try
		{
			ServerSocket s = new ServerSocket(serverPort);
			while(alive)
			{
				try
				{
					// accept a connection
					Socket socket = s.accept();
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
				oos.writeInt(locator.getGamesAvailable());
				oos.flush();
							
				socket.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
