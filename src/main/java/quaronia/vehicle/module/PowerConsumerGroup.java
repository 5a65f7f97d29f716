package quaronia.vehicle.module;

import quaronia.module.PowerConsumer;

import java.util.Iterator;

/**
 * A module group for handling PowerConsumers.
 */
public class PowerConsumerGroup extends ActivatableGroup implements PowerConsumer {

	/**
	 * The smallest maximum power of the grouped consumers, or 0 if the group is empty.
	 */
	public int getMaxPower() {
		
		int maxPower = 0;
		
		Iterator i = controllerIterator();
		
		if( i.hasNext() )
			maxPower = ((PowerConsumer)i.next()).getMaxPower();
		
		while( i.hasNext() ) {
			
			maxPower = Math.min( ((PowerConsumer)i.next()).getMaxPower(), maxPower );
			
		}

		return maxPower;
		
	}

	public void setPowerLevel(int powerLevel) {
		Iterator i = controllerIterator();
		
		while( i.hasNext() )
			((PowerConsumer)i.next()).setPowerLevel( powerLevel );
	}

	/**
	 * The sum of the power levels of the grouped consumers.
	 */
	public int getPowerLevel() {
		
		int currentPower = 0;

		Iterator i = controllerIterator();
		
		while( i.hasNext() )
			currentPower += ((PowerConsumer)i.next()).getPowerLevel();

		return currentPower;
		
	}

}
