package quaronia.crypto.login;

import quaronia.computer.PluginSecurityManager;

/**
 * This class is used to log into the login server and out of it again. Only
 * the login method reports failures: it throws an exception if something in
 * logging in went wrong, such as bad login credentials or an unreachable
 * server.
 * 
 */
public final class LoginManager {
  /**
   * The system property that holds the hostname to log in against.
   */
  public static final String LOGIN_SERVER_KEY = "login_server";

  /**
   * The default hostname to use when the property is not set.
   */
  public static final String DEFAULT_LOGIN_SERVER = "login.server.example";

  /**
   * The port to log in on.
   */
  public static final int DEFAULT_LOGIN_SERVER_PORT = 9027;
  
  /**
   * Log out port
   */
  public static final int DEFAULT_LOGOUT_SERVER_PORT = 9028;
  
  /**
   * Verify port
   */
  public static final int DEFAULT_VERIFY_SERVER_PORT = 9029;

  /**
   * The single instance of this class.
   */
  private static LoginManager sLoginManager = new LoginManager();

  /**
   * The only Login that this VM has.
   */
  private Login login;

  /**
   * Returns the LoginManager. Only a static instance of this class exists.
   * 
   * @return The LoginManager.
   */
  public static LoginManager getLoginManager() {
    return sLoginManager;
  }

  /**
   * Private constructor. Makes this object a singleton and prevents
   * instantiation.
   */
  private LoginManager() {
  }

  /**
   * Log in with the username and password passed into this method. After
   * calling this method, isLoggedIn() should return true if the login was
   * successful. If login fails, a LoginException carrying the server's
   * message is thrown.
   * 
   * @param username
   *            The user's username.
   * @param password
   *            The user's password.
   * 
   * @throws Exception
   *             If an exception occured while logging in.
   */
  public void login(String username, String password) throws Exception {
    if (System.getSecurityManager() instanceof PluginSecurityManager) {
      PluginSecurityManager sm = (PluginSecurityManager) System
          .getSecurityManager();
      sm.check("Login");
    }
    LoginRequest request = new LoginRequest(username, password);
    request.doRequest();
    if (request.wasSuccessfull()) {
      login = request.getLogin();
    } else {
      throw new LoginException(request.getMessage());
    }
  }
  
  public void logout() throws Exception {
    if (!this.isLoggedIn()) {
      return;
    }
    
    // Remember who is logging out before the login is dropped
    String username = this.getUsername();
    
    // Our local logout
    this.login = null;
    
    // Inform the server
    new LogoutRequest(username).doRequest();
  }

  /**
   * Returns true if the user is logged in. If you call the login method and an
   * exception is thrown, this method will still return false.
   * 
   * @return true if the user is logged in, false if not
   */
  public boolean isLoggedIn() {
    return (login != null && login.isValid());
  }

  /**
   * Returns the username currently logged in as.
   * 
   * @return The username that the user has logged in as, or "guest," if the
   *         user is not yet logged in.
   */
  public String getUsername() {
    if (login == null) {
      return "guest";
    }
    return login.getUsername();
  }
}
