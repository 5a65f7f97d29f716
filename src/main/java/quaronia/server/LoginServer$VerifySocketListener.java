/*
 * handleSocket passes each socket it is given to a new LoginServer$VerifyHandler, whose
 * constructor starts its thread; the listener uses LoginManager's default verify port.
 */
package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;
import quaronia.crypto.login.LoginManager;

class LoginServer$VerifySocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$VerifySocketListener(LoginServer server) throws Exception {
		super(LoginManager.DEFAULT_VERIFY_SERVER_PORT);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$VerifyHandler(server, socket);
	}
}
