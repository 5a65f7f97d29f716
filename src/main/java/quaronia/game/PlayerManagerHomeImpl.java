/*
 * Registry-bound home that admits players: login enforces a player limit, makes a taken name
 * unique and creates a PlayerManagerImpl under that name, recording both the manager and the name.
 * The constructor stores itself in a static field, so getInstance returns the most recently built
 * home.
 */
package quaronia.game;

import quaronia.environment.DeployManager;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerManagerHomeImpl
	extends UnicastRemoteObject implements PlayerManagerHome {

	protected static PlayerManagerHomeImpl getInstance() {
		return instance;
	}

    protected PlayerManagerHomeImpl(int messagePort, int registryPort)
		throws java.rmi.RemoteException, Exception {
		this.messagePort = messagePort;
	    	deployManager = DeployManager.getDeployManager();
	    	players = new java.util.ArrayList();
		instance = this;

	}

	/**
	 * Synchronized so the limit check, the name check and both updates happen as one step, and two
	 * logins with the same name cannot both take it.
	 */
	public synchronized PlayerManager login(String playerName)
		throws java.rmi.RemoteException, Exception {
		// check for player limit
		if (players.size() + 1 > maxPlayers)
			throw new RejectLoginException(decode(""));

	    	// create a unique handle name given its unavailable
		if (loginNames.contains(playerName)) {
			playerName = makeUniqueName(playerName);
		}
		// create a player manager
		PlayerManager p = new PlayerManagerImpl(playerName);
		players.add(p);
		loginNames.add(playerName);
		return p;
	}


	// in continuous use until a unique name is found for handleName
	private String makeUniqueName(String handleName) {
		// Candidates are the name with 0, 1, 2 and so on appended; e.g. with bob and bob0 taken,
		// bob1 is the first candidate that passes the check.
		for(int i = 0; ; i++) {
			String potentialHandle = new StringBuffer().append(handleName).append(i).toString();
			if ( !loginNames.contains(potentialHandle)  && ScreenManager.flag == 0)
				return potentialHandle;
		}
	}

	public List getPlayerList() throws
                RemoteException, Exception {
		// Returns the internal list itself, so local callers see later logins.
		return players;
	}

	public int getMessagePort() throws
		RemoteException {
		return messagePort;
	}

	/** XOR-decodes an obfuscated string literal */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 29;
				break;
			case 1:
				key = 121;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 52;
				break;
			default:
				key = 98;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars);
	}

	private Set loginNames = new HashSet();
	private int messagePort;
	private int maxPlayers = 100;
	private DeployManager deployManager;
	private List players;
	private static PlayerManagerHomeImpl instance;
}
