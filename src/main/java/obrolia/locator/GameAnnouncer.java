/*
 * Announces one game to the locator from a background thread. The thread sends the game info about
 * every 45 seconds, or sooner when doAnnouncement wakes it. The first send reads back the id the
 * locator assigns, and later sends refresh the entry. After terminate marks the info invalid, the
 * next send removes the game and ends the loop. The host-property constructor also opens a
 * one-shot listener on the test client port, which the locator connects to before listing a new
 * game.
 */
package obrolia.locator;

import quaronia.game.AstroVersion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class GameAnnouncer implements Runnable
{
	public static final String LOCATOR_HOST_KEY = "locator";
	
	private String host;
	private int port;
	
	private boolean announce = true;
	
	private IGameInfo gameInfo;
	
	private Thread thread;
	
	/**
	 * Latest announcer made by the one-argument constructor, cleared when its loop ends;
	 * terminateAll acts only on this one.
	 */
	private static GameAnnouncer sGameAnnouncer;
	
	public static void main(String[] args) throws Exception
	{
		GameInfoSer gameInfo = new GameInfoSer(args[0]);
		new GameAnnouncer(gameInfo, "localhost", Locator.DEFAULT_SERVER_PORT).doAnnouncement();
	}

	public GameAnnouncer(IGameInfo gameInfo) throws Exception
	{
		host = (System.getProperty(LOCATOR_HOST_KEY, Locator.DEFAULT_LOCATOR_HOST));
		port = Locator.DEFAULT_SERVER_PORT;
		
		this.gameInfo = gameInfo;
		
		sGameAnnouncer = this;
		
		new SocketListener();
		
		thread = new Thread(this);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	
	/**
	 * Unlike the other constructor, this one opens no test listener and leaves the static instance
	 * unset, so terminateAll does not reach it.
	 */
	public GameAnnouncer(IGameInfo gameInfo, String host, int port) throws Exception
	{
		this.host = host;
		this.port = port;
		
		this.gameInfo = gameInfo;
		
		announce = true;
		
		thread = new Thread(this);
		thread.start();
	}
	
	public static void terminateAll()
	{
		if(sGameAnnouncer != null)
		{
			sGameAnnouncer.terminate();
		}
	}
	
	public void terminate()
	{
		gameInfo.setValid(false);
		doAnnouncement();
	}
	
	public void doAnnouncement()
	{
		synchronized(this)
		{
			notifyAll();
		}
		
		// Drops the high priority that the first constructor gave the thread.
		thread.setPriority(Thread.NORM_PRIORITY);
	}
	
	public void run()
	{
		try
		{
			while(announce)
			{
				synchronized(this)
				{
					// WAIT_PERIOD*3/4 is 45000 ms, below the locator's 60000 ms expiry, so an
					// announced game is refreshed before it times out.
					wait(Locator.WAIT_PERIOD*3/4);
				}
				send();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		sGameAnnouncer = null;
	}
	
	private void send()
	{
		// create a connection to the locator, send info
		try(Socket socket = new Socket(host, port))
		{
			ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			oos.writeObject(new AstroVersion().toString());
			oos.writeObject(gameInfo);
			oos.flush();
			
			// receive unique game id
			if(gameInfo.getID() == 0)
			{
				DataInputStream dis = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				gameInfo.setID(dis.readLong());
			}
			
			socket.close();
			
			if(!gameInfo.isValid())
			{
				announce = false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public class SocketListener implements Runnable
	{
		public SocketListener()
		{
			Thread thread = new Thread(this);
			thread.setPriority(Thread.MAX_PRIORITY);
			thread.start();
		}
		
		public void run()
		{
			try
			{
				ServerSocket s = new ServerSocket(Locator.DEFAULT_TEST_CLIENT_PORT);
				Socket socket = s.accept();
				socket.close();
				s.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
