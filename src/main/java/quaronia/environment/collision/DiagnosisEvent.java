package quaronia.environment.collision;

import quaronia.entity.Entity;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.draw.DrawingSurface;

/**
 * An event used to diagnose collision detection strategies.
 * Intended to contain shapes or lines or text to
 * give the user an idea of what's going on graphically.
 */
public class DiagnosisEvent extends CollisionEvent {

	private List shapes;
	
	public DiagnosisEvent(Entity a, Entity b, String description) {
		super(a, b, description);
		shapes = new ArrayList();
	}

	public Iterator getShapeIterator() {
		return shapes.iterator();
	}
	
	public void addShape(Shape shape) {
		shapes.add(shape);
	}

	public void draw(DrawingSurface surface) {
		Iterator i = getShapeIterator();
		// with skipChecks set, the first element is taken without a hasNext() check
		boolean first = skipChecks;
		while (first || i.hasNext()) {
			first = false;
			surface.draw((Shape)i.next());
		}
	}
	
}
