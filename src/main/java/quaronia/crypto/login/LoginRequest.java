/*
 * Performs one login exchange with the login server, on the login port, at the host named by the
 * login_server system property or the default. handleSocket sends the version string, the username
 * and the password as serialized objects, then reads one reply that is either an error message
 * String or a Login. LoginManager.login calls doRequest and then reads wasSuccessfull, getLogin or
 * getMessage, so those results are only filled once the socket has been handled.
 */
package quaronia.crypto.login;

import quaronia.game.AstroVersion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;

import obrolia.server.Request;

public class LoginRequest extends Request {
  private String username;
  private String password;
  private Login login;
  private String message;

  public LoginRequest(String username, String password) {
    super(
        System.getProperty(LoginManager.LOGIN_SERVER_KEY,
            LoginManager.DEFAULT_LOGIN_SERVER),
        LoginManager.DEFAULT_LOGIN_SERVER_PORT);

    this.username = username;
    this.password = password;
  }

  public void handleSocket(Socket socket) throws Exception {
    ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(
        socket.getOutputStream()));

    out.writeObject((new AstroVersion()).toString());
    out.writeObject(this.username);
    out.writeObject(this.password);
    out.flush();

    // The server answers with either an error message or a Login
    ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket
        .getInputStream())) {
      // Deserialization is limited to the two reply types, so any other class named in the stream
      // fails with InvalidClassException before it is resolved.
      protected Class resolveClass(ObjectStreamClass desc) throws IOException,
          ClassNotFoundException {
        String name = desc.getName();
        if (!name.equals(Login.class.getName())
            && !name.equals(String.class.getName())) {
          throw new InvalidClassException(name,
              "Unexpected class in login response");
        }
        return super.resolveClass(desc);
      }

      // Proxy classes are refused outright, because neither reply type is one.
      protected Class resolveProxyClass(String[] interfaces)
          throws IOException, ClassNotFoundException {
        throw new InvalidClassException("Unexpected proxy in login response");
      }
    };
    Object obj = in.readObject();
    // A String reply leaves login null, so wasSuccessfull returns false and LoginManager throws a
    // LoginException carrying this message.
    if (obj instanceof String) {
      this.message = (String) obj;
    } else {
      this.login = (Login) obj;
    }
  }

  protected boolean wasSuccessfull() {
    return this.login != null;
  }

  protected Login getLogin() {
    return this.login;
  }

  protected String getMessage() {
    return this.message;
  }
}
