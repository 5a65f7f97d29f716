package quaronia.vehicle.module.sensor;

import quaronia.module.CameraController;
import quaronia.module.sensor.BlipShell;
import quaronia.vehicle.module.ActivatableProxy;

/**
 * A proxy to Camera that only allows calls from the outside world that a camera's controller should be allowed.
 * This could be thought of as a "controller-level interface".
 */
public class CameraControllerProxy extends ActivatableProxy implements CameraController
{
public CameraControllerProxy(Camera c) {
	super(c);
}

public BlipShell getBlipShell() {
	return ((CameraController) getModule()).getBlipShell();
}

}
