package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;

class LoginServer$LoginSocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$LoginSocketListener(LoginServer server) throws Exception {
		super(9027);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$LoginHandler(server, socket);
	}
}
