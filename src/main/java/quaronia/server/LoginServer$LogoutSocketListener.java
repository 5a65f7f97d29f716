package quaronia.server;

import java.net.Socket;

import obrolia.server.SocketListener;

class LoginServer$LogoutSocketListener extends SocketListener {

	private final LoginServer server;

	public LoginServer$LogoutSocketListener(LoginServer server) throws Exception {
		super(9028);
		this.server = server;
	}

	public void handleSocket(Socket socket) {
		new LoginServer$LogoutHandler(server, socket);
	}
}
