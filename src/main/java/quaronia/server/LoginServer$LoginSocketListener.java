/*
 * handleSocket passes each socket it is given to a new LoginServer$LoginHandler, whose constructor
 * starts its thread; the listener uses LoginManager's default login port.
 */
package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;
import quaronia.crypto.login.LoginManager;

class LoginServer$LoginSocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$LoginSocketListener(LoginServer server) throws Exception {
		super(LoginManager.DEFAULT_LOGIN_SERVER_PORT);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$LoginHandler(server, socket);
	}
}
