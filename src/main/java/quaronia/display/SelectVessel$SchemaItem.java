/*
 * One selectable schematic entry: it holds the vehicle and a square ARGB preview that is painted
 * from the vehicle's graphic renderer whenever a vehicle is set.
 */
package quaronia.display;

import quaronia.entity.Vehicle;
import quaronia.vehicle.Schematic;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.image.GraphicRenderer;

public class SelectVessel$SchemaItem {

	public Schematic schematic;
	public BufferedImage image;
	private Vehicle vehicle;
	private final SelectVessel selectVessel;
	
	public SelectVessel$SchemaItem(SelectVessel selectVessel) {
		this.selectVessel = selectVessel;
	}
	
	public void setVehicle(Vehicle vehicle) {
		image = new BufferedImage(SelectVessel.ITEM_SIZE, SelectVessel.ITEM_SIZE, BufferedImage.TYPE_INT_ARGB);
		this.vehicle = vehicle;
		try {
	
			GraphicRenderer gr = vehicle.getGraphicRenderer();
			SelectVessel$SchematicPaintInfo paintInfo = new SelectVessel$SchematicPaintInfo(this.selectVessel, getVehicle().getGraphicRenderer(), image);
			DisplaySurface ds = new DisplaySurface((Graphics2D)image.getGraphics(), Coords.CENTER, SelectVessel.ITEM_SIZE, SelectVessel.ITEM_SIZE);
			// Scale is ITEM_SIZE / radius * 50, clamped to 0..100. A radius equal to ITEM_SIZE
			// gives 50, half of it gives 100, and four times it gives 12.5, truncated to 12.
			ds.setScale(Math.max(Math.min((int)(SelectVessel.ITEM_SIZE / vehicle.getRadius() * 50d), 100), 0));
			gr.paint(ds, paintInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Vehicle getVehicle() {
		return vehicle;
	}
}
