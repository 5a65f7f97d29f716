/*
 * Forwards each PowerConsumer call to the wrapped module, casting it every time, so the module
 * must implement PowerConsumer or the call throws ClassCastException.
 */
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
		return ((PowerConsumer)getModule()).getMaxPower();
	}

	public void setPowerLevel(int powerLevel) {
		((PowerConsumer)getModule()).setPowerLevel( powerLevel );
	}

	public int getPowerLevel() {
		return ((PowerConsumer)getModule()).getPowerLevel();
	}

}
