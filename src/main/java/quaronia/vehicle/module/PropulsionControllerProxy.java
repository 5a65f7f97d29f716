/*
 * Adds max-torque forwarding to the power-consumer proxy. The module must implement
 * PropulsionController, or the cast throws.
 */
package quaronia.vehicle.module;

import quaronia.module.PropulsionController;

public class PropulsionControllerProxy extends PowerConsumerProxy implements
		PropulsionController {
	public PropulsionControllerProxy( Module module ) {
		super( module );
	}

	public double getMaxTorque() {
		return ((PropulsionController)getModule() ).getMaxTorque();
	}

}
