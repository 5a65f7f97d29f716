package quaronia.crypto.login;

import java.io.Serializable;

/**
 * This class holds the information the login server granted the current VM.
 * 
 */
public final class Login implements Serializable {
  /**
   * The username the VM has been verified to use.
   */
  private String username;

  /**
   * Construct a new Login object, passing in the username for this Login.
   * 
   * @param username
   *            The username to store.
   */
  protected Login(String username) {
    this.username = username;
  }

  /**
   * Returns the username stored in this Login.
   * 
   * @return The username for this Login.
   */
  public String getUsername() {
    return username;
  }

  /**
   * Returns true if this Login is still valid. This implementation always
   * returns true.
   * 
   * @return true if this Login is still valid, false if the user should log in
   *         again
   */
  public boolean isValid() {
    return true;
  }
}
