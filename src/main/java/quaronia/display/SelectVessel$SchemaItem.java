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
		image = new BufferedImage(155, 155, BufferedImage.TYPE_INT_ARGB);
		this.vehicle = vehicle;
		try {
	
			GraphicRenderer gr = vehicle.getGraphicRenderer();
			SelectVessel$SchematicPaintInfo paintInfo = new SelectVessel$SchematicPaintInfo(this.selectVessel, getVehicle().getGraphicRenderer(), image);
			DisplaySurface ds = new DisplaySurface((Graphics2D)image.getGraphics(), Coords.CENTER, 155, 155);
			ds.setScale(Math.max(Math.min((int)(155d / vehicle.getRadius() * 50d), 100), 0));
			gr.paint(ds, paintInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Vehicle getVehicle() {
		return vehicle;
	}
}
