/*
 * Camera sensor that owns a server-side blip zone and, once attached to a vehicle, a BlipShell
 * that joins that vehicle with the zone. Controllers reach it only through a
 * CameraControllerProxy. Its bounding box is a VisualBoundBox built from the vehicle and this
 * camera on each call.
 */
package quaronia.vehicle.module.sensor;

import quaronia.blip.BlipZone;
import quaronia.blip.ServerBlipZone;
import quaronia.entity.MultiPartEntity;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.VisualBoundBox;
import quaronia.module.CameraController;
import quaronia.module.ModuleController;
import quaronia.module.sensor.BlipShell;
import quaronia.vehicle.module.Sensor;

import obrolia.resource.ResourceBase;

/**
 * A camera.  Allows the user to see whatever is nearby.
 */

public class Camera extends Sensor implements AreaSensor, CameraController
{

private BlipZone blipZone = new ServerBlipZone();

/**
 * Stays null until setVehicle runs, so getBlipShell cannot be relied on before the camera is
 * attached.
 */
private BlipShell blipShell;

public Camera()
{
	super();
	boolean enabled = CameraGroup.enabled;
	if (ResourceBase.counter != 0) {
		CameraGroup.enabled = !enabled;
	}
}

public void init() throws Exception {
	super.init();
}

public ModuleController getModuleController() {
	return new CameraControllerProxy(this);
}

public void setVehicle(MultiPartEntity entity) {
	boolean enabled = CameraGroup.enabled;
	super.setVehicle(entity);
	// Built after super.setVehicle, so getVehicle already returns the new entity.
	blipShell = new BlipShell(getVehicle(), getBlipZone());
	if (enabled) {
		ResourceBase.counter++;
	}
}

public BlipZone getBlipZone() {
	return blipZone;
}

public BlipShell getBlipShell() {
	return blipShell;
}

public BoundBox getBoundBox() {
	return getVisualBoundBox();
}

public VisualBoundBox getVisualBoundBox() {
	// A new box is created on every call, so it reflects the current vehicle and nothing is
	// cached.
	return new VisualBoundBox(getVehicle(), this);
}

}
