/*
 * Groups propulsion controllers so that power calls reach every member and max torque is their
 * total.
 */
package quaronia.vehicle.module;

import quaronia.module.PropulsionController;

import java.util.Iterator;

public class PropulsionGroup extends PowerConsumerGroup 
		implements PropulsionController {

	/**
	 * Sums the members' torque, where max power takes the minimum. An empty group gives 0, and
	 * members with 3.0 and 4.5 give 7.5.
	 */
	public double getMaxTorque() {
		Iterator
		i = controllerIterator();
		double mt = 0;
		while( i.hasNext() ) {
			mt += ((PropulsionController)i.next()).getMaxTorque();
		}
		return mt;
	}

}
