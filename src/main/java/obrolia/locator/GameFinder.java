/*
 * Asks the locator for a set of announced games. findGameSet runs the inherited request, and
 * handleSocket stores the deserialized reply in a field. findGameSet then returns that field, or
 * reports it as missing.
 */
package obrolia.locator;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import obrolia.server.Request;

public class GameFinder extends Request
{
	// fields
	private Set set;
	
	public static void main(String[] args) throws Exception
	{
		GameFinder gameFinder = new GameFinder();
		Set set = gameFinder.findGameSet();
		
		System.out.println("listing games: ");
		for(Iterator iter = set.iterator();iter.hasNext();)
		{
			IGameInfo gameInfo = (IGameInfo)iter.next();
			System.out.println(gameInfo.getName());
		}
		System.out.println();
		
		// exit program
		System.exit(0);
	}
	
	public GameFinder()
	{
		this(
			System.getProperty(GameAnnouncer.LOCATOR_HOST_KEY, Locator.DEFAULT_LOCATOR_HOST),
			Locator.DEFAULT_CLIENT_PORT);
	}

	public GameFinder(String host, int port)
	{
		super(host, port);
	}
	
	public long getMaxWait()
	{
		return 10000;
	}
	
	// implementation
	public Set findGameSet() throws Exception
	{
		doRequest();
		
		// set is still null when no reply was read, so this case becomes an exception instead of a
		// null result.
		if(set == null)
		{
			throw new Exception("could not acquire set");
		}
		
		return set;
	}
	
	/**
	 * Restricts deserialization to the classes a game-set reply contains. resolveClass throws
	 * InvalidClassException for any other class before an instance of it is created.
	 */
	private static ObjectInputStream openGameSetStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in)
		{
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				Class cls = super.resolveClass(desc);
				if(cls == HashSet.class || cls == String.class || cls == Date.class || cls == byte[].class
					|| InetAddress.class.isAssignableFrom(cls)
					|| IGameInfo.class.isAssignableFrom(cls))
				{
					return cls;
				}
				throw new InvalidClassException(desc.getName(), "unexpected class in stream");
			}
		};
	}
	
	public void handleSocket(Socket socket) throws Exception
	{
		ObjectInputStream ois = openGameSetStream(new BufferedInputStream(socket.getInputStream()));
		
		// The cast expects the top-level object to be a HashSet, which is what the locator's
		// client listener writes.
		set = (HashSet)ois.readObject();
		
		ois.close();
		socket.close();
	}
}
