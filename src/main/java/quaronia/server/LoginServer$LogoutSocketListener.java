/*
 * handleSocket passes each socket it is given to a new LoginServer$LogoutHandler, whose
 * constructor starts its thread; the listener uses LoginManager's default logout port.
 */
package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;
import quaronia.crypto.login.LoginManager;

class LoginServer$LogoutSocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$LogoutSocketListener(LoginServer server) throws Exception {
		super(LoginManager.DEFAULT_LOGOUT_SERVER_PORT);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$LogoutHandler(server, socket);
	}
}
