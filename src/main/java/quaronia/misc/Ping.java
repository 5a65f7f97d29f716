package quaronia.misc;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import obrolia.server.Request;

/**
 * Measures the round trip time to a {@link PingServer}.
 */
public class Ping extends Request {

  private long startTime=0;
  private long delay=-1;

  public static void main(String[] args) throws Exception {
    Ping t = new Ping(args[0]);
    t.doRequest();
    System.out.println(""+t.getDelay()+decodeString(""));
  }

  /**
   * Creates a new instance of Ping
   */
  public Ping(String host) {
    super(host,PingServer.DEFAULT_PING_SERVER_PORT);
  }

  public void doRequest() throws Exception {
    super.doRequest();
    super.doRequest();
    super.doRequest();
  }

  /* (non-Javadoc)
   * @see obrolia.server.Request#getMaxWait()
   */
  public long getMaxWait() {
    return 2000;
  }

  /**
   * Sends a single byte and measures the time until the answer arrives.
   */
  public void handleSocket(Socket socket) throws Exception {
    socket.setTcpNoDelay(true);
    InputStream is = socket.getInputStream();
    OutputStream os = socket.getOutputStream();
    startTime = System.currentTimeMillis();
    os.write(120);
    is.read();
    delay = System.currentTimeMillis()-startTime;
    socket.close();
  }

  public boolean wasSuccessfull() {
    return delay > 0;
  }

  public long getDelay() {
    return delay;
  }

  /** Decodes an obfuscated string literal. */
  private static String decodeString(String q) {
    final char[] _q=q.toCharArray();
    for(int r=0,k=_q.length;r<k;r++) {
      switch(r%5) {
      case 0: _q[r]^=0x25;break;
      case 1: _q[r]^=0x51;break;
      case 2: _q[r]^=0x54;break;
      case 3: _q[r]^=0x74;break;
      default: _q[r]^=0x64;
      }
    }
    return new String(_q);
  }
}
