/*
 * Tells the login server, on the logout port, that a username has logged out; it sends only the
 * serialized username and closes the socket without reading any reply.
 */
package quaronia.crypto.login;

import java.io.BufferedOutputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import obrolia.server.Request;

public class LogoutRequest extends Request {
  private String username;

  public LogoutRequest(String username) {
    super(
        System.getProperty(LoginManager.LOGIN_SERVER_KEY,
            LoginManager.DEFAULT_LOGIN_SERVER),
        LoginManager.DEFAULT_LOGOUT_SERVER_PORT);

    this.username = username;
  }

  public void handleSocket(Socket socket) throws Exception {
    ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(
        socket.getOutputStream()));

    out.writeObject(this.username);
    // The flush pushes the buffered object to the socket before it is closed.
    out.flush();
    
    // Disconnect instead of waiting
    socket.close();
  }
}
