/*
 * Answers on its own thread whether a username is in LoginServer's logged-in map. It reads one
 * username string, asks the server, writes a single boolean and closes the socket.
 */
package quaronia.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Socket;

class LoginServer$VerifyHandler implements Runnable {

	private Socket socket;
	private final LoginServer server;

	public LoginServer$VerifyHandler(LoginServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
		new Thread(this).start();
	}

	public void run() {
		try {

			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(socket.getInputStream()));
			objIn.setObjectInputFilter(LoginServer.STRINGS_ONLY);
			String username = (String) objIn.readObject();

			boolean loggedIn = LoginServer.delegateIsLoggedIn(server, username);

			// The answer is a one-byte DataOutputStream boolean, not a serialized object like the
			// login reply.
			DataOutputStream buff = new DataOutputStream(
					new BufferedOutputStream(socket.getOutputStream()));

			buff.writeBoolean(loggedIn);
			buff.flush();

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
