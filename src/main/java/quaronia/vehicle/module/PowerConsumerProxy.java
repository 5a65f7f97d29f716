package quaronia.vehicle.module;

import quaronia.module.PowerConsumer;

/**
 * A proxy interface to a PowerConsumer.
 */
public class PowerConsumerProxy extends ActivatableProxy implements PowerConsumer {
	
	public PowerConsumerProxy( Module module ) {
		super( module );
	}

	public int getMaxPower() {
		return ((PowerConsumer)getProxiedModule()).getMaxPower();
	}

	public void setPowerLevel(int powerLevel) {
		((PowerConsumer)getProxiedModule()).setPowerLevel( powerLevel );
	}

	public int getPowerLevel() {
		return ((PowerConsumer)getProxiedModule()).getPowerLevel();
	}

}
