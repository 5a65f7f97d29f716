/*
 * Picks the view centre and zoom while a target is set. The centre is the midpoint of the main
 * blip and the target. Scales are walked through their getPrevious and getNext links until both
 * points fit or the end of the chain is reached. With no target, it installs a CenterTracker on
 * the display and returns that tracker's centre. Every scale change goes through setScaleNoTrack
 * followed by resize.
 */
package quaronia.display;

import quaronia.blip.Blip;
import quaronia.blip.MainBlip;

import obrolia.coords.Coords;

public class TargetTracker extends Tracker {
	private Display display;

	public TargetTracker(Display display) {
		this.display = display;
	}	
	
	
	public synchronized Coords getCenter() {
		Blip main;
		// With no target, this tracker replaces itself and answers with the new CenterTracker's
		// centre.
		if (display.getTarget() == null) {
			CenterTracker tracker = new CenterTracker();
			display.setTracker(tracker);
			return tracker.getCenter();
		} else {
			main = MainBlip.getMainBlip();
		}
		final Coords loc = main.getLocation();
		final Coords targetLoc = display.getTarget().getLocation();

		Coords center = loc.copy();
		center.add(targetLoc);
		center.divide(2);

		final double scale = display.getScale() / 100.0;
		// View size in world units is pixels divided by scale/100; for example, 800 pixels at
		// scale 50 covers 1600 units.
		final double viewWidth = display.getWidth() * (1.0 / scale);
		final double viewHeight = display.getHeight() * (1.0 / scale);
		boolean isWithinScaleBounds;
		isWithinScaleBounds = isWithin(center, loc, viewWidth, viewHeight);
		if (isWithinScaleBounds) {
			isWithinScaleBounds = isWithin(center, targetLoc, viewWidth,
					viewHeight);
		}
		if (!isWithinScaleBounds) {
			
			// Zoom out until both points are in view or no smaller scale exists.
			if (display.getCurrentScale().getPrevious() != display.getCurrentScale()) {
				while (true) {
					final Scale newScale = display.getCurrentScale().getPrevious();
					display.setScaleNoTrack(newScale);
	
					final double scale2 = display.getScale() / 100.0;
					final double viewWidth2 = display.getWidth() * (1.0 / scale2);
					final double viewHeight2 = display.getHeight() * (1.0 / scale2);
					boolean isWithinScaleBounds2;
					isWithinScaleBounds2 = isWithin(center, loc, viewWidth2, viewHeight2); 
					if (isWithinScaleBounds2) {
						isWithinScaleBounds2 = isWithin(center, targetLoc, viewWidth2, viewHeight2);
					}
					if (isWithinScaleBounds2)
					{
						break;
					}
					if (display.getCurrentScale().getPrevious() == display.getCurrentScale()) {
						break;
					}
				}
				display.resize();
				return center;
			}
		}
		
		final Scale origCurrent = display.getCurrentScale();
		final Scale origNext = display.getCurrentScale().getNext();
		// When getNext returns the same scale, there is no finer zoom, so the current scale is
		// kept.
		if (origCurrent == origNext) {
			return center;
		}
		
		// Zoom in as long as the next scale still keeps the points in view.
		Scale currentScale = display.getCurrentScale();	
		Scale previous;
		boolean boundsValid = false;
		
		while (true) {
			previous = currentScale;
			currentScale = currentScale.getNext();
			final double newScale = currentScale.getScale() / 100.0;
			final double viewWidth2 = display.getWidth() * 
				(1.0 / newScale);
			final double viewHeight2 = display.getHeight() * 
				(1.0 / newScale);
			
			boolean isWithinScaleBounds2;
			
			// Here a candidate passes if the main blip is inside; the target is checked only when
			// the main blip is not.
			isWithinScaleBounds2 = isWithin(center, loc, viewWidth2, 
					viewHeight2) ;
			
			if (!isWithinScaleBounds2) {
				isWithinScaleBounds2 = isWithin(center, targetLoc, viewWidth2, 
						viewHeight2);
			} 
			
			// On a failure or at the end of the chain, previous holds the last scale that passed,
			// or the starting scale if the first step failed.
			if (isWithinScaleBounds2 && previous != currentScale) {
				boundsValid = true;
			} else {
				break;
			} 
		}
		if (boundsValid) {
			display.setScaleNoTrack(previous);
			display.resize();
		}
		return center;
	}
	
	/**
	 * Returns true when tester lies inside the view of the given size
	 * centered on base.
	 * 
	 * @param base to test
	 * @param tester for bounds testing
	 * @param viewWidth
	 * @param viewHeight
	 * @return true if within
	 */
	public static boolean isWithin(Coords base, Coords tester, 
			double viewWidth, double viewHeight) {
		// The comparisons are strict, so a point exactly on the edge counts as outside; with base
		// x 0 and width 100, only x in (-50, 50) passes.
		return base.getX() - viewWidth / 2 < tester.getX() && 
			base.getX() + viewWidth / 2 > tester.getX() &&
			base.getY() - viewHeight / 2 < tester.getY() && 
			base.getY() + viewHeight / 2 > tester.getY();
	}	

}
