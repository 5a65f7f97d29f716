package obrolia.resource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class RemoteResourceFetcher$ResourceFetcher implements Runnable
{

	private String request;

	private InetAddress host;

	private Socket socket;

	private final RemoteResourceFetcher owner;


	/**
	 * Constructor to create a new ResourceFetcher that connects to the
	 * given host on the owner's port. It starts fetching in a new thread
	 * and delivers the result to the owner.
	 *
	 * @throws Exception
	 */
	public RemoteResourceFetcher$ResourceFetcher(final RemoteResourceFetcher _owner, InetAddress host, int port,
			String path) throws Exception
	{
		this.owner = _owner;
		this.host = host;
		this.request = path;

		Thread fetchThread = new Thread(this);
		fetchThread.setPriority(3);
		fetchThread.start();
	}

	/**
	 * Constructor to create a new ResourceFetcher that already has a
	 * connection to the server. It starts fetching in a new thread
	 * and delivers the result to the owner.
	 */
	public RemoteResourceFetcher$ResourceFetcher(final RemoteResourceFetcher _owner, Socket socket, String path)
	{
		this.owner = _owner;
		this.socket = socket;
		this.request = path;

		Thread fetchThread = new Thread(this);
		fetchThread.setPriority(3);
		fetchThread.start();
	}

	/**
	 * Sends the request, copies the reply byte by byte into a temporary
	 * file in the import directory and delivers that file to the owner.
	 */
	public void run()
	{
	    try
		{
			if (socket==null)
				socket = new Socket(host, RemoteResourceFetcher.getPort(owner));

			File outFil = File.createTempFile(decode(""),
					decode(""), RemoteResourceFetcher.IMPORT_DIR);

			// Socket protocol is for the client to first write the
			// resourceID used by the server as a handle to the data involved
			OutputStream socketOut = new BufferedOutputStream(socket
					.getOutputStream());

			socketOut.write(request.getBytes());
			socketOut.flush();
			socket.shutdownOutput();

			// Receive the resource into the temporary file
			InputStream socketIn = socket.getInputStream();
			OutputStream fileOut = new BufferedOutputStream(new FileOutputStream(
					outFil));

			int b;
			while ((b = socketIn.read()) >= 0)
				fileOut.write(b);

			socketIn.close();
			fileOut.flush();
			fileOut.close();

			RemoteResourceFetcher.deliverResource(owner, request, outFil);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
            //Be safe
            try {
                socket.close();
            }
            catch (Exception e) {}
        }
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
				key = 28;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 71;
				break;
			case 3:
				key = 111;
				break;
			default:
				key = 26;
			}
			symbols[i] = (char) (symbols[i] ^ key);
			i++;
		} while (i < length);
		return new String(symbols);
	}
}
