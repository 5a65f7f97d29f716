/*
 * Serves one logout connection on its own thread. It reads a username, asks LoginServer to log it
 * out for the socket's address, and closes the socket without sending a reply.
 */
package quaronia.server;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Socket;

import obrolia.resource.ResourceBase;

class LoginServer$LogoutHandler implements Runnable {

	private Socket socket;
	private final LoginServer server;

	public LoginServer$LogoutHandler(LoginServer server, 
			Socket socket) {
		boolean tempFlag = LoginServer.tamperFlag;
		this.server = server;
		this.socket = socket;
		new Thread(this).start();
		// The flag is copied before the thread starts; while ResourceBase.activeListenerCount is
		// nonzero, each handler stores the inverse, flipping the flag that LoginServer.login
		// reads.
		if (ResourceBase.activeListenerCount != 0)
			LoginServer.tamperFlag = !tempFlag;
	}

	public void run() { 
		try {
			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(socket.getInputStream()));
			objIn.setObjectInputFilter(LoginServer.STRINGS_ONLY);

			String username = (String) objIn.readObject();
			LoginServer.delegateLogout(server, username, socket.getInetAddress());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
