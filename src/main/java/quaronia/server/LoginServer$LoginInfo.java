/*
 * Holds one logged-in user's login time, trimmed lower-case username and client address, stored in
 * LoginServer's map and read by login and logout.
 */
package quaronia.server;

import java.net.InetAddress;
import java.util.Date;

class LoginServer$LoginInfo {
	public Date date;
	public String username;
	public InetAddress address;
	private final LoginServer server;
	
	private LoginServer$LoginInfo(LoginServer server) {
		this.server = server;
	}

	LoginServer$LoginInfo(LoginServer server, LoginServer$1 accessTag) {
		this(server);
	}
}
