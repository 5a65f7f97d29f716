/*
 * Asks the login server, on the verify port, whether a username is verified. The username goes out
 * as a serialized object, and the answer comes back as one raw boolean read with DataInputStream
 * rather than through object serialization.
 */
package quaronia.crypto.login;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;

import obrolia.server.Request;

public class VerifyRequest extends Request {
  private String username;
  private InetAddress address;
  /**
   * Stays false until a reply is read, so isVerified returns false if handleSocket never
   * completed.
   */
  private boolean verified = false;

  public VerifyRequest(String username) {
    super(
        System.getProperty(LoginManager.LOGIN_SERVER_KEY,
            LoginManager.DEFAULT_LOGIN_SERVER),
        LoginManager.DEFAULT_VERIFY_SERVER_PORT);

    this.username = username;
  }

  public void handleSocket(Socket socket) throws Exception {
    ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(
        socket.getOutputStream()));

    out.writeObject(this.username);
    out.flush();

    DataInputStream in = new DataInputStream(new BufferedInputStream(socket
        .getInputStream()));
    this.verified = in.readBoolean();
    
    // Disconnect instead of waiting
    socket.close();
  }
  
  public boolean isVerified() {
    return this.verified;
  }
  
}
