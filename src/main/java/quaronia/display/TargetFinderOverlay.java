/*
 * Turns a mouse press into a target choice: the click is mapped from screen pixels to world
 * coordinates, the focus zone's blips are sorted by distance from that point, and the nearest one
 * becomes the display target while a TargetOverlay replaces this overlay.
 */
package quaronia.display;

import quaronia.blip.Blip;
import quaronia.display.overlay.Overlay;

import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

public class TargetFinderOverlay extends Overlay {

	public TargetFinderOverlay() {
		super(new CoordsDouble());
	}

	public void paint(DrawingSurface surface) {
		//do nothing; this is a mouseListener
	}

	public void mousePressed(MouseEvent e) {
		// Moves the origin to the display centre and flips y so it grows upward; on an 800x600
		// display a press at (500,100) gives (100,200).
		int cx = e.getX() - getDisplay().getWidth() / 2;
		int cy = getDisplay().getHeight() - e.getY() - getDisplay().getHeight() / 2;
		Coords c = new CoordsDouble(cx, cy);
		// Dividing by scale/100 gives world units before the centre is added; at scale 200 the
		// example becomes (50,100) plus the centre.
		c.divide(getDisplay().getScale() / 100.0);
		c.add(getDisplay().getCenter());
		// Blips at exactly equal distance compare as 0, so the set keeps only one of them; the
		// first element is the nearest blip.
		Set s = new TreeSet(new DistFromClick(c));
		ViewZone.getViewZone().getFocusZone().addToSet(s);
		if (s.size() > 0) {
			
			Blip target = (Blip) s.toArray()[0];
			getDisplay().removeOverlay(this);
			getDisplay().setOverlay(new TargetOverlay(target));
			getDisplay().setTarget(target);
		}
		
	}

	/**
	 * Orders blips by their distance from the click point.
	 */
	public class DistFromClick implements Comparator {
		private Coords clickPoint;

		public DistFromClick(Coords clickPoint) {
			this.clickPoint = clickPoint;
		}

		public int compare(Object o1, Object o2) {
			Blip c1 = (Blip) o1;
			Blip c2 = (Blip) o2;
			double dist1 = c1.getLocation().range(clickPoint);
			double dist2 = c2.getLocation().range(clickPoint);
			if (dist1 > dist2) return 1;
			if (dist1 < dist2) return -1;
			return 0;
		}

		public boolean equals(Object o) {
			return o == this;
		}
	}

}
