/*
 * Contract for sensors that cover an area: a visual range, a location, a blip zone and a visual
 * bounding box.
 */
package quaronia.vehicle.module.sensor;

import quaronia.blip.BlipZone;
import quaronia.environment.bound.VisualBoundBox;

import obrolia.coords.Coords;

public interface AreaSensor {

	public double visualRange();

	public Coords getLocation();

	public BlipZone getBlipZone();

	public VisualBoundBox getVisualBoundBox();

}
