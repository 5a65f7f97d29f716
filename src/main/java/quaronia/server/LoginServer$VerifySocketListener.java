package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;

class LoginServer$VerifySocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$VerifySocketListener(LoginServer server) throws Exception {
		super(9029);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$VerifyHandler(server, socket);
	}
}
