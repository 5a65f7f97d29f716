/*
 * A module controller that can be activated and exposes a BlipShell.
 */
package quaronia.module;

import quaronia.module.sensor.BlipShell;

public interface CameraController extends ModuleController, Activatable
{
	public BlipShell getBlipShell();
}
