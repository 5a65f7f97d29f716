/*
 * The RMI implementation of EnvironmentProperties. It answers barrier-dimension requests with the
 * dimensions of the environment's chart, read on every call.
 */
package quaronia.environment;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import obrolia.coords.Coords;

public class EnvironmentPropertiesImpl extends UnicastRemoteObject implements
		EnvironmentProperties {
	
	
	private Environment environment;
	
	/**
	 * The UnicastRemoteObject constructor exports the object, which is why it can throw
	 * RemoteException.
	 */
	protected EnvironmentPropertiesImpl(Environment environment)
			throws RemoteException {
		super();
		this.environment = environment;
	}

	public Coords getBarrierDimensions() throws RemoteException {
		return environment.getChart().getDimensions();
	}

}
