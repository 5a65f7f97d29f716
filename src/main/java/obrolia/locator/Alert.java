/*
 * Plays a sound each time the locator reports a new game. The constructor loads the clip and
 * starts a listener thread on the alert port. It then registers with the alert server, which
 * records this host's address. Each later connection to the listening port triggers one playback.
 */
package obrolia.locator;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

public class Alert implements Runnable
{
	private String host;
	private int serverPort;
	private int port;
	
	private int num = 0;
	
	private AudioClip clip;
	
	public static void main(String[] args) throws Exception
	{
		new Alert();
	}

	public Alert() throws Exception
	{
		clip = Applet.newAudioClip(new File("c:/alert.wav").toURL());
		host = (System.getProperty(GameAnnouncer.LOCATOR_HOST_KEY, Locator.DEFAULT_LOCATOR_HOST));
		serverPort = Locator.DEFAULT_ALERT_SERVER_PORT;
		port = Locator.DEFAULT_ALERT_PORT;
		
		new Thread(this).start();
		
		register();
	}
	
	public void register() throws Exception
	{
		// Only the connection matters and no bytes are sent, since the server keeps just the peer
		// address.
		new Socket(host, serverPort).close();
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
					Socket socket = s.accept();
					socket.close();
					
					fireAlertEvent();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void fireAlertEvent()
	{
		clip.play();
	}
}
