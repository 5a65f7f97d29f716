/*
 * Fetches the locator's current game count once, on a thread started by the constructor, and
 * passes it to the requester.
 */
package obrolia.locator;

import java.io.DataInputStream;
import java.net.Socket;

public class QuantityRequest implements Runnable
{
	private String host;
	private int port;
	
	private IQuantityRequester requester;
	
	private int num = 0;
	
	public QuantityRequest(IQuantityRequester requester)
	{
		host = (System.getProperty(GameAnnouncer.LOCATOR_HOST_KEY, Locator.DEFAULT_LOCATOR_HOST));
		port = Locator.DEFAULT_QUANTITY_SERVER_PORT;
		
		this.requester = requester;
		
		new Thread(this).start();
	}
	
	public void run()
	{
		// Any failure to connect or read is swallowed, so in that case the requester is never
		// called.
		try(Socket socket = new Socket(host, port))
		{
			socket.setTcpNoDelay(true);
				
			// get number
			DataInputStream dis = new DataInputStream(socket.getInputStream());
			num = dis.readInt();
			
			requester.fireQuantityRequestUpdate(num);
		}
		catch(Exception e){}
	}
}
