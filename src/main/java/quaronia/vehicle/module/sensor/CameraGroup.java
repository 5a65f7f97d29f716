/*
 * Camera controller group capped at one member. Because the cap is one, getBlipShell simply
 * forwards to the first controller that controllerIterator yields, and next() is called even when
 * the group has no member.
 */
package quaronia.vehicle.module.sensor;

import quaronia.module.CameraController;
import quaronia.module.sensor.BlipShell;
import quaronia.vehicle.module.ActivatableGroup;

public class CameraGroup extends ActivatableGroup implements CameraController
{
public static boolean enabled;

public BlipShell getBlipShell() {
	return ((CameraController) controllerIterator().next()).getBlipShell();
}

public boolean hasMaximumGroupSize() {
	return true;
}

public int getMaximumGroupSize() {
	return 1;
}

}
