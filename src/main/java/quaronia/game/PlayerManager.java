/*
 * Remote view of one logged-in player: entering with a vehicle and reading the player's name,
 * score, bridge ID, environment properties and cost limit.
 */
package quaronia.game;

import quaronia.environment.EnvironmentProperties;

import java.rmi.RemoteException;

public interface PlayerManager extends java.rmi.Remote {
	void enter(String vehicle) throws java.rmi.RemoteException, Exception;
	long getBridgeID() throws java.rmi.RemoteException;
	public String getName() throws java.rmi.RemoteException;
	int getScore() throws RemoteException;
	EnvironmentProperties getEnvironmentProperties() throws RemoteException;
	public int getCostLimit() throws RemoteException;
}
