/*
 * Forwards transmit to the module, which must be a Radio, where the message joins its outbox
 * queue.
 */
package quaronia.vehicle.module;

import quaronia.module.RadioController;

public class RadioProxy extends ActivatableProxy implements RadioController {
	public RadioProxy( Module module ) {
		super( module );
	}

	public void transmit( String message ) {
		((Radio)getModule()).transmit( message );
	}
}
