/*
 * Fetches files from a remote host in background threads and lets callers block until a given file
 * arrives. fetch starts a RemoteResourceFetcher$ResourceFetcher, which writes the reply into
 * IMPORT_DIR and calls deliverResource. That stores the file in the path-keyed map under this
 * object's monitor and wakes the threads waiting in getResourceWait.
 */
package obrolia.resource;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class RemoteResourceFetcher
{
	private final static int threadPriority = 3;
	/**
	 * Two minutes, 120000 ms, the total bound on getResourceWait.
	 */
	private final static int waitTimeoutMillis = 2* 60 *1000;

	private InetAddress host;
	private int port;

	public final static File IMPORT_DIR = new File(decode(""));
	private Map resources = new HashMap(); //<String,File>

	public RemoteResourceFetcher(InetAddress host, int port)
	{
		this.host = host;
		this.port = port;
	}

	private void putResource(String path, File resourceFile)
	{
		synchronized (this)
		{
			resources.put(path, resourceFile);
			notifyAll();
		}
	}

	public synchronized File getResource(String path)
	{
		return (File) resources.get(path);
	}

	public File getResourceWait(String path) throws Exception
	{
		long deadline = System.currentTimeMillis() + waitTimeoutMillis;
		synchronized (this) {
			// The check runs again after every wake-up, since notifyAll fires for any delivered
			// path. left is recomputed from the fixed deadline, so a wake after 30 s for another
			// path waits only 90 s more.
			for (long left = waitTimeoutMillis; getResource(path) == null && left > 0; left = deadline - System.currentTimeMillis())
				wait(left);
		}
		File f = getResource(path);
		if (f == null)
			throw new Exception(decode("") + path + decode(""));
		return getResource(path);
	}

	public void fetch(String path) throws Exception
	{
		System.out.println(decode(""));
		new RemoteResourceFetcher$ResourceFetcher(this, host, port, path);
	}

	/**
	 * These static accessors give the fetcher class the port and the private putResource.
	 */
	static int getPort(RemoteResourceFetcher fetcher)
	{
		return fetcher.port;
	}

	static void deliverResource(RemoteResourceFetcher fetcher, String path, File resourceFile)
	{
		fetcher.putResource(path, resourceFile);
	}

	/**
	 * Decodes an obfuscated string literal by XOR with a five-value key.
	 */
	static private String decode(String text)
	{
		char[] symbols = text.toCharArray();
		int length = symbols.length;
		if (length == 0) return "";
		int i = 0;
		do
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 57;
				break;
			case 1:
				key = 66;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 118;
				break;
			default:
				key = 54;
			}
			symbols[i] = (char) (symbols[i] ^ key);
			i++;
		} while (i < length);
		return new String(symbols);
	}
}
