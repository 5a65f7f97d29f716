/*
 * Keeps the addresses of alert listeners that connected to its port. fireAlertEvent connects back
 * to each of them on the alert port so that each one plays its sound. Accepting runs on its own
 * thread, and the list is guarded by this object's lock.
 */
package obrolia.locator;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class AlertServer implements Runnable
{
	private int port;
	
	private List alertList;
	
	public AlertServer(int port) throws Exception
	{
		this.port = port;
		alertList = new ArrayList();
	
		new Thread(this).start();
	}
	
	public void run()
	{
		try
		{
			ServerSocket s = new ServerSocket(port);
			while(true)
			{
				try
				{
					// accept a connection
					Socket socket = s.accept();
					socket.setTcpNoDelay(true);
					
					// Addresses are not deduplicated, so a host that registered twice is contacted
					// twice per event.
					synchronized(this) { alertList.add(socket.getInetAddress()); }
					socket.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e){ e.printStackTrace(); }
	}
	
	public synchronized void fireAlertEvent()
	{
		int i = 0;
		while(i<alertList.size())
		{
			try
			{
				Socket socket = new Socket((InetAddress)alertList.get(i), Locator.DEFAULT_ALERT_PORT);
				socket.close();
				i++;
			}
			catch(Exception e)
			{
				// unreachable listener: drop it, next entry shifts into place
				alertList.remove(i);
			}
		}
	}
}
