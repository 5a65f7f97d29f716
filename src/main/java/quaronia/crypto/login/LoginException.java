package quaronia.crypto.login;

/**
 * This class is thrown whenever an Exception occurs while logging in the user.
 * The message of this exception is the error sent by the login server.
 * 
 */
public class LoginException extends Exception {
  /**
   * Create a new exception with a message.
   * 
   * @param message
   *            The detail message.
   */
  public LoginException(String message) {
    super(message);
  }
}
