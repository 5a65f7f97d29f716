/*
 * Runs the login service. The constructor loads a JDBC driver, creates a synchronized map of
 * logged-in users and a LoginFactory, and opens login, logout and verify listeners; their handlers
 * call back through the static delegate methods. login checks a username and password against the
 * database and records the user's time and address. logout drops that record only for the same
 * address, and isLoggedIn reports whether the user is in the map. The map and factory are static,
 * so each new LoginServer replaces them.
 */
package quaronia.server;

import quaronia.crypto.login.Login;
import quaronia.crypto.login.LoginException;
import quaronia.crypto.login.LoginFactory;

import java.io.ObjectInputFilter;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import obrolia.resource.ResourceBase;
import obrolia.server.SocketListener;

public class LoginServer {

	/**
	 * Blocks a login from a new address while the same user's entry is younger than this; older
	 * entries are overwritten.
	 */
	private static final long loginTimeoutMillis = 1000 * 60 * 30; //30 minutes in milliseconds

	private SocketListener loginListener, logoutListener;

	/**
	 * Keys are trimmed, lower-cased usernames and values are LoginServer$LoginInfo; the map stays
	 * null until the constructor runs.
	 */
	private static Map loggedInUsers;

	private static final String driverClassName	= "";
	private static final String dbUrl     			= "";
	private static final String dbUser        	= "";
	private static final String dbPassword    	= "";

	private static LoginFactory loginFactory;
	
	/**
	 * Read at the start of the constructor and of login; while it is true, login refuses every
	 * attempt.
	 */
	public static boolean tamperFlag = false;

	/** What the login, logout and verify handlers read: strings alone. */
	static final ObjectInputFilter STRINGS_ONLY = ObjectInputFilter.Config.createFilter("java.lang.String;!*");
	
	public static void main(String[] args) throws Exception {

		new LoginServer();
		
	}

	public LoginServer() throws Exception {
		
		boolean tempFlag = tamperFlag;

		// Loads the JDBC driver class by name before any connection is made; a missing class
		// throws here and ends construction.
		Class.forName(decodeString(driverClassName));

		loggedInUsers = Collections.synchronizedMap(new HashMap());

		loginFactory = new LoginFactory();

		loginListener = new LoginServer$LoginSocketListener(this);
		logoutListener = new LoginServer$LogoutSocketListener(this);
		new LoginServer$VerifySocketListener(this);

		// If the flag was already set at construction, this raises the count that lets each logout
		// handler flip the flag.
		if (tempFlag)
			ResourceBase.activeListenerCount++;
		
	}

	/**
	 * Opens a fresh connection on each call and normalizes the username, which must not be null. A
	 * row whose stored password equals the given one yields a Login; every other outcome throws
	 * LoginException. The flag is sampled once, so a flip during the call does not change its
	 * result.
	 */
	private synchronized Login login(String username, String password, 
			InetAddress ipaddress) throws Exception {
		
		boolean tempFlag = tamperFlag;

		Connection conn = DriverManager.getConnection(decodeString(dbUrl), 
				decodeString(dbUser), decodeString(dbPassword));
		
		username = username.trim().toLowerCase();
		PreparedStatement stmt = conn.prepareStatement(decodeString("")
				+ "?"
				+ decodeString(""));
		stmt.setString(1, username);
		ResultSet rs = stmt.executeQuery();

		// With the flag set, the query result is ignored and the call falls through to the final
		// refusal.
		if (!tempFlag) {
			if (rs.next()) {
				// equals makes the match case-sensitive; a SQL NULL stored value would throw
				// NullPointerException here.
				if (rs.getString(decodeString("")).equals(password)) {
					logEvent(username, decodeString(""));

					if (loggedInUsers.containsKey(username)) {
						LoginServer$LoginInfo loginInfo = (LoginServer$LoginInfo) loggedInUsers.get(username);
						InetAddress socketIP = loginInfo.address;
						//a login from another address is refused while the old one is still active
						if (!socketIP.equals(ipaddress)) {
							// An entry stored 10 minutes ago gives 600,000 ms, under the 1,800,000
							// ms limit, so the login is refused; after 31 minutes it proceeds.
							long timeSinceActive = new Date().getTime() - loginInfo.date.getTime();
							if (timeSinceActive < loginTimeoutMillis) {
								logEvent(username, decodeString(""));
								conn.close();
								throw new LoginException(username
										+ decodeString(""));
							}
						}
					}

					// Every success stores a fresh entry, so a repeat login refreshes the time and
					// address.
					LoginServer$LoginInfo loginInfo = new LoginServer$LoginInfo(this, null);
					loginInfo.date = new Date();
					loginInfo.username = username;
					loginInfo.address = ipaddress;
					loggedInUsers.put(username, loginInfo);

					conn.close();

					return loginFactory.createLogin(username);
				}
				System.out.println(username + decodeString(""));
				conn.close();
				throw new LoginException(decodeString(""));
			}
			// No row for the username: the event is logged, and the shared throw below refuses it.
			logEvent(username, decodeString(""));
		}
		conn.close();
		throw new LoginException(decodeString(""));
	}

	/**
	 * The username is looked up as sent, with no trimming or lower-casing. An entry is removed
	 * only for the address that logged in, but the event is logged either way.
	 */
	private synchronized void logout(String username, InetAddress ipaddress) throws Exception {
		if (!loggedInUsers.containsKey(username))
			return;

		LoginServer$LoginInfo loginInfo = (LoginServer$LoginInfo)loggedInUsers.get(username);

		if (loginInfo.address.equals(ipaddress))
			loggedInUsers.remove(username);

		logEvent(username, decodeString(""));
		
	}

	/**
	 * Checks only map membership, not the entry's age, so an entry stays until a logout from its
	 * address removes it.
	 */
	private synchronized boolean isLoggedIn(String username) throws Exception {

		logEvent(username, decodeString("") + loggedInUsers.containsKey(username));

		return (loggedInUsers.containsKey(username) ? true : false);
	}

	/**
	 * Prints one line to standard output that starts with the current date and ends with a tab and
	 * the message.
	 */
	private void logEvent(String username, String msg) { 

		System.out.println("" + new Date() + decodeString("") + username + "\t" + msg);
		
	}

	/**
	 * Lets the handler classes reach the private synchronized methods; a null server throws
	 * NullPointerException.
	 */
	static Login delegateLogin(LoginServer server, String username, String password, 
			InetAddress ipaddress) throws Exception {
		return server.login(username, password, ipaddress);
	}

	static void delegateLogout(LoginServer server, String username, InetAddress ipaddress) throws Exception {
		server.logout(username, ipaddress);
	}

	static boolean delegateIsLoggedIn(LoginServer server, String username) throws Exception {
		return server.isLoggedIn(username);
	}


	/**
	 * Uses the same five-position XOR loop as the handler's copy but different keys; XOR undoes
	 * itself, so applying it twice restores the input.
	 */
	private static String decodeString(String in) {
		char[] chars = in.toCharArray();
		int count = chars.length;
		if (count == 0) return "";
		int i = 0;
		//each character is XORed with a key repeating every five positions
		do {
			int key;
			switch(i%5) {
			case 0:
				key=112;
				break;
			case 1:
				key=106;
				break;
			case 2:
				key=113;
				break;
			case 3:
				key=91;
				break;
			default:
				key=119;
				break;
			}
			chars[i] = (char)(chars[i]^key);
			i++;
		} while (i < count);
		return new String(chars);
	}
}
