/*
 * A remote interface that exposes the environment's barrier dimensions over RMI.
 */
package quaronia.environment;

import java.rmi.Remote;
import java.rmi.RemoteException;

import obrolia.coords.Coords;

public interface EnvironmentProperties extends Remote {
	
	public Coords getBarrierDimensions() throws RemoteException;

}
