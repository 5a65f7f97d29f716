/*
 * Serves one login connection on its own thread. It reads a version string, a username and a
 * password in that order, asks LoginServer to check them, and writes back a Login object or a
 * message string. After the reply is flushed, the socket is closed.
 */
package quaronia.server;

import quaronia.crypto.login.Login;
import quaronia.crypto.login.LoginException;
import quaronia.game.AstroVersion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

class LoginServer$LoginHandler implements Runnable {

	private Socket socket;
	private final LoginServer server;

	public LoginServer$LoginHandler(LoginServer server, 
			Socket socket) {
		this.server = server;
		this.socket = socket;
		// Starting the thread in the constructor means creating the object is enough to serve the
		// connection.
		new Thread(this).start();
	}

	public void run() {
		try {

			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(socket.getInputStream()));
			objIn.setObjectInputFilter(LoginServer.STRINGS_ONLY);
			ObjectOutputStream objOut = new ObjectOutputStream(
					new BufferedOutputStream(socket.getOutputStream()));

			try {

				//check version
				if (!AstroVersion.parse((String)objIn.readObject()).
						equals(new AstroVersion()))
					throw new LoginException(decodeString("") 
							+ new AstroVersion().toString());

				// Reached only when the client's version equals this server's; otherwise the
				// LoginException text includes this server's version.
				String username = (String) objIn.readObject();
				String password = (String) objIn.readObject();

				Login login = LoginServer.delegateLogin(server, username, password, 
						socket.getInetAddress());

				objOut.writeObject(login);


			} catch (LoginException le) {
				// A refusal sends a String where success sends a Login, so the reply's type tells
				// the outcome.
				objOut.writeObject(le.getMessage());
			} catch (Exception e) {
				// Any other failure, such as a cast or a class the filter rejects, still gets a
				// fixed reply string.
				objOut.writeObject(new String(decodeString("")));
			}

			objOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing in finally frees the socket even when stream setup or the reply fails.
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * XORs each character with one of five keys picked by index modulo 5 (index 7 gives 7 % 5 = 2,
	 * key 102). Empty input returns first because the do-while runs its body before testing.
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
				key=36;
				break;
			case 1:
				key=17;
				break;
			case 2:
				key=102;
				break;
			case 3:
				key=60;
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
