package quaronia.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import obrolia.server.SocketListener;

/**
 * Quaronia's ping server answers each byte received from a {@link Ping} with a reply byte.
 */
public class PingServer {

	/**
	 * The standard port of the Ping server: 3434<br>
	 */
	public static final int DEFAULT_PING_SERVER_PORT = 3434;

	public static void main(String[] args) {
		new PingServer();
	}

	/**
	 * Creates a new instance of PingServer
	 */
	public PingServer() {
		try {
			new PingSocketListener();
		} catch (Exception e) {
			// the server is simply not started
		}
	}

	/**
	 * Hands every accepted connection to a new {@link PingHandler}.
	 */
	class PingSocketListener extends SocketListener {

		public PingSocketListener() throws Exception {
			super(PingServer.DEFAULT_PING_SERVER_PORT);
		}

		public void handleSocket(Socket socket) {
			new PingHandler(socket);
		}
	}

	/**
	 * Answers a single ping on its own thread and closes the connection.
	 */
	class PingHandler implements Runnable {

	  private Socket socket;

	  /**
	   * Creates a new instance of PingHandler
	   */
	  public PingHandler(Socket socket) {
	    this.socket = socket;
	    try {
	      socket.setTcpNoDelay(true);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    Thread t = new Thread(this);
	    t.start();
	  }

	  public void run() {
	    try {
	      socket.getInputStream().read();
	      OutputStream os = socket.getOutputStream();
	      os.write(120);
	      os.flush();
	    } catch (Exception e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        socket.close();
	      } catch (IOException e1) {
	        e1.printStackTrace();
	      }
	    }
	  }

	}
}
