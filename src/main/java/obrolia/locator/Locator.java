/*
 * Runs the game locator server. The constructor starts four listeners: game announcements,
 * game-set requests, game-count queries and alert registration. Each announced game is held twice,
 * in a list used for round-robin selection and in a map keyed by id, both pointing at the same
 * proxy. A game stays listed until it sends an invalid announcement or goes 60 seconds without a
 * refresh. Expired entries are pruned only while a game set is being built.
 */
package obrolia.locator;

import quaronia.game.AstroVersion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import obrolia.server.SocketListener;

public class Locator
{
	public static final String DEFAULT_LOCATOR_HOST = "locator.example";
	public static final int DEFAULT_SERVER_PORT = 3100;
	public static final int DEFAULT_CLIENT_PORT = 3101;
	public static final int DEFAULT_QUANTITY_SERVER_PORT = 5901;
	public static final int DEFAULT_TEST_CLIENT_PORT = 5801;
	public static final int DEFAULT_GAME_SET_SIZE = 10;
	
	public static final int DEFAULT_ALERT_SERVER_PORT = 7879;
	public static final int DEFAULT_ALERT_PORT = 7878;
	
	/**
	 * Expiry limit in milliseconds, also used by announcers to pace their refreshes.
	 */
	public static final long WAIT_PERIOD = 60000;
	
	public static void main(String[] args) throws Exception
	{
		// create locator
		new Locator(
			DEFAULT_SERVER_PORT,
			DEFAULT_CLIENT_PORT);
	}
	
	private int serverPort = DEFAULT_SERVER_PORT;
	private int clientPort = DEFAULT_CLIENT_PORT;
	
	private AlertServer alertServer;
	
	private List gameList;
	private Map gameMap;
	
	public class GameInfoProxy
	{
		public IGameInfo info;
	
		public GameInfoProxy(IGameInfo info)
		{
			this.info = info;
		}
	}
	
	public class ExtraGameData
	{
		public Date startDate;
	}
	
	/**
	 * Round-robin cursor kept across requests, so each game set starts where the previous one
	 * stopped.
	 */
	private int index = 0;
	
	/**
	 * Next id to assign; starting at 1 keeps 0 free to mean unassigned.
	 */
	private long currentID = 1;
	
	public Locator(
		int serverPort,
		int clientPort)
		throws Exception
	{
		this.serverPort = serverPort;
		this.clientPort = clientPort;
		
		gameList = Collections.synchronizedList(new ArrayList());
		gameMap = Collections.synchronizedMap(new HashMap());
		
		new ServerSocketListener(this, serverPort);
		new ClientSocketListener(this, clientPort);
		new QuantityServer(this, DEFAULT_QUANTITY_SERVER_PORT);
		
		alertServer = new AlertServer(DEFAULT_ALERT_SERVER_PORT);
	}
	
	/**
	 * Callers must set the address and date before this, since the log line dereferences both.
	 */
	private synchronized void addGame(IGameInfo info) throws Exception
	{
		GameInfoProxy proxy = new GameInfoProxy(info);
		gameList.add(proxy);
		gameMap.put(new Long(info.getID()), proxy);
		
		System.out.println(
			"<" + info.getDate().toString() + ">\t"
			+ info.getInetAddress().toString() + "\t"
			+ "ENTRY"+ "\t "
			+ info.getName());
	}
	
	public void fireGameAddedEvent()
	{
		alertServer.fireAlertEvent();
	}
	
	private synchronized HashSet getGameSet(int amount) throws Exception
	{
		// create new set
		HashSet set = new HashSet(amount);
		
		if(gameList.size() == 0)
		{
			return set;
		}
		
		// When amount exceeds the live games, the cursor wraps and re-adds the same infos, which
		// the HashSet ignores. For example, with 3 live games and amount 10, the result holds 3
		// games.
		for(int i=0;i<amount;i++)
		{
			index++;
			
			if(index >= gameList.size())
			{
				index = 0;
			}
			
			IGameInfo info = ((GameInfoProxy)gameList.get(index)).info;
			
			// if expired, remove game and continue
			if(isExpired(info))
			{
				gameMap.remove(new Long(info.getID()));
				gameList.remove(index);
				
				if(gameList.size() == 0)
				{
					return set;
				}
				
				// Removal shifted the next game into index, so stepping back makes the next pass
				// examine it, and i-- keeps the removed game from counting toward amount.
				index--;
				i--;
				continue;
			}
		
			// add to set
			set.add(info);
		}
		
		return set;
	}
	
	public int getGamesAvailable()
	{
		// Includes expired entries until getGameSet prunes them.
		return gameList.size();
	}

	private boolean isExpired(IGameInfo info) throws Exception
	{
		// A game is expired when its date is more than WAIT_PERIOD old: one refreshed at time t
		// expires after t plus 60000 ms.
		return info.getDate().getTime() + Locator.WAIT_PERIOD < new Date().getTime();
	}
	
	/**
	 * Same class filter as the finder's minus HashSet, since an announcement holds only a version
	 * string and one game info.
	 */
	private static ObjectInputStream openGameInfoStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in)
		{
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				Class cls = super.resolveClass(desc);
				if(cls == String.class || cls == Date.class || cls == byte[].class
					|| InetAddress.class.isAssignableFrom(cls)
					|| IGameInfo.class.isAssignableFrom(cls))
				{
					return cls;
				}
				throw new InvalidClassException(desc.getName(), "unexpected class in stream");
			}
		};
	}
	
	private boolean checkConnect(InetAddress address, int port)
	{
		try
		{
			new Socket(address, port).close();
			return true;
		}
		catch(Exception e){}
		
		return false;
	}
	
	// inner classes
	public static class ServerSocketListener extends SocketListener
	{
		private final Locator locator;
	
		public ServerSocketListener(
			Locator locator,
			int port)
			throws Exception
		{
			super(port);
			this.locator = locator;
		}
		
		public void handleSocket(Socket socket) throws Exception
		{
			ObjectInputStream ois = openGameInfoStream(new BufferedInputStream(socket.getInputStream()));
			// receive and check version
			String version = (String)ois.readObject();
			// A mismatched version closes the socket before the game info is read.
			if(!AstroVersion.parse(version).equals(new AstroVersion()))
			{
				socket.close();
				return;
			}
			
			// receive and process game info
			IGameInfo info = (IGameInfo)ois.readObject();
			
			// The stored address comes from the socket peer, not from what the announcer sent.
			info.setInetAddress(socket.getInetAddress());
			info.setDate(new Date());
			
			// An id of 0 marks a new game, an invalid info marks a termination, and anything else
			// is a refresh.
			if(info.getID() == 0)
			{
				info.setID(locator.currentID++);
				
				// send back game id
				DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				// The id stays in the buffer until the flush below, so the announcer waits for it
				// while the test connection is tried. The id is sent whether or not that test
				// passes.
				dos.writeLong(info.getID());
				
				// check connection
				if(locator.checkConnect(socket.getInetAddress(), Locator.DEFAULT_TEST_CLIENT_PORT))
				{
					locator.addGame(info);
					locator.fireGameAddedEvent();
				}
				
				dos.flush();
				dos.close();
			}
			else if(!info.isValid())
			{
				// find game
				GameInfoProxy proxy = (GameInfoProxy)locator.gameMap.get(new Long(info.getID()));
				
				if(proxy != null)
				{
					// remove game
					locator.gameMap.remove(new Long(proxy.info.getID()));
					locator.gameList.remove(proxy);
				}
				
				System.out.println(
					"<" + info.getDate().toString() + ">\t"
					+ info.getInetAddress().toString() + "\t"
					+ "TERMINATED" + "\t "
					+ info.getName());
			}
			else
			{
				// find game
				GameInfoProxy proxy = (GameInfoProxy)locator.gameMap.get(new Long(info.getID()));
				// A known id refreshes the stored info, which keeps its first address. An unknown
				// id, for instance one already pruned as expired, is re-added without the
				// connection test.
				if(proxy != null)
				{
					// replace sent info with actual info
					info = proxy.info;
				}
				else
				{
					locator.addGame(info);
				}
			
				// update date
				info.setDate(new Date());
			
				System.out.println(
					"<" + info.getDate().toString() + ">\t"
					+ info.getInetAddress().toString() + "\t"
					+ "REFRESH" + "\t "
					+ info.getName());
			}
			
			ois.close();
			socket.close();
		}
	}
	
	public static class ClientSocketListener extends SocketListener
	{
		private final Locator locator;
		
		public ClientSocketListener(
			Locator locator,
			int port)
			throws Exception
		{
			super(port);
			this.locator = locator;
		}
		
		public void handleSocket(Socket socket) throws Exception
		{
			// log request
			System.out.println(
				"<" + new Date() + ">\t"
				+ socket.getInetAddress().toString() + "\t"
				+ "" + "REQUEST");
			
			// send latest set
			ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
			// Sends up to DEFAULT_GAME_SET_SIZE games, which the finder reads as a HashSet.
			oos.writeObject(locator.getGameSet(DEFAULT_GAME_SET_SIZE));
			oos.flush();
			
			oos.close();
			socket.close();
		}
	}
}
