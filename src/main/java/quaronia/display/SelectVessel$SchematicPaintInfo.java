/*
 * Paint info that poses a schematic preview at azimuth 0 at the centre, with the previous pose
 * equal to the current one, so it is drawn still and upright. Its virtual centre comes from the
 * wrapped renderer.
 */
package quaronia.display;

import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;

public class SelectVessel$SchematicPaintInfo extends PaintInfo {

	private GraphicRenderer graphicRenderer;
	private BufferedImage image;
	private final SelectVessel selectVessel;
	
	public SelectVessel$SchematicPaintInfo(SelectVessel selectVessel, GraphicRenderer renderer, BufferedImage image) {
		this.selectVessel = selectVessel;
		graphicRenderer = renderer;
		this.image = image;
	}
	
	public double getAzimuth() {
		return 0;
	}
	public double getPreviousAzimuth() {
		return 0;
	}
	public Coords getLocation() {
		return Coords.CENTER;
	}
	public boolean useCache() {
		return true;
	}
	public Coords getPreviousLocation() {
		return Coords.CENTER;
	}

	/**
	 * useCache returns true, while this returns false.
	 */
	public boolean isRenderingAllowed() {
		return false;
	}
	
	public Coords getVirtualCenter() {
		return this.graphicRenderer.getVirtualCenter();
	}
}
