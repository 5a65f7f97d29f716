/*
 * Remote entry point where players log in by name, list the current players and read the messaging
 * port.
 */
package quaronia.game;

import java.util.List;

public interface PlayerManagerHome extends java.rmi.Remote {
	String NAME = "";
	PlayerManager login(String username)
		throws java.rmi.RemoteException, Exception;
	List getPlayerList() throws java.rmi.RemoteException, Exception;
	int getMessagePort() throws java.rmi.RemoteException;
}
