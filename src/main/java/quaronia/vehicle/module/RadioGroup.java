/*
 * Sends one message through every member radio controller in turn. An empty group sends nothing.
 */
package quaronia.vehicle.module;

import quaronia.module.RadioController;

import java.util.Iterator;

public class RadioGroup extends ActivatableGroup implements RadioController {

	public void transmit( String message ) {
		Iterator
		i = controllerIterator();
		while( i.hasNext() ) {
			((RadioController)i.next()).transmit(message);
		}
	}

}
