/*
 * Collision event carrying two overlap records, one per entity, and drawing each recorded location
 * as a small red cross. getOverlap picks the record by the identity of the entity passed in, and
 * draw uses it for entity A and then entity B.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.OverlapInfo;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.util.Iterator;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;

public class OverlapDetectionEvent extends CollisionEvent {

	private OverlapInfo overlapA;
	private OverlapInfo overlapB;

	public OverlapDetectionEvent(Entity a, Entity b, String description,
			OverlapInfo overlapA, OverlapInfo overlapB) {
		super(a, b, description);
		this.overlapA = overlapA;
		this.overlapB = overlapB;
	}

	@Override
	public boolean hasOverlap() {
		return true;
	}

	@Override
	public OverlapInfo getOverlap(Entity entity) {
		// This is an identity comparison, so an equal but distinct entity, or any third one, gets
		// null.
		if (entity == getEntityA()) return overlapA;
		if (entity == getEntityB()) return overlapB;
		return null;
	}

	@Override
	public void draw(DrawingSurface surface) {
		OverlapInfo info = null;
		surface.setColor(Color.red);
		info = getOverlap(getEntityA());
		drawOverlap(info, surface);
		info = getOverlap(getEntityB());
		drawOverlap(info, surface);
	}

	public void drawOverlap(OverlapInfo info, DrawingSurface surface) {
		Iterator i = info.iterator();
		// with skipChecks set, the first element is taken without a hasNext() check
		boolean first = skipChecks;
		while (first || i.hasNext()) {
			first = false;
			Coords coords = (Coords) i.next();
			// Two 10-unit strokes centred on the point form a plus; a point at (20, 8) gives one
			// from (15, 8) to (25, 8) and one from (20, 3) to (20, 13).
			surface.draw(new Line2D.Double(
					coords.getX()-5,
					coords.getY(),
					coords.getX()+5,
					coords.getY()));
			surface.draw(new Line2D.Double(
					coords.getX(),
					coords.getY()-5,
					coords.getX(),
					coords.getY()+5));
		}
	}

}
