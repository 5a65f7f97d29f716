package quaronia.crypto.login;

/**
 * This class is used to create Login objects.
 * 
 */
public class LoginFactory {
  /**
   * Create a new Login object for the passed-in username.
   * 
   * @param username
   *            The username that will be stored in the Login.
   * 
   * @return The new Login for the given username.
   */
  public Login createLogin(String username) {
    return new Login(username);
  }
}
