/*
 * Collision event that marks four points of a PerspectiveDimensions as small circles. draw maps
 * the left, right, closest and furthest points through the stored view into drawing coordinates
 * and outlines each one, left in cyan, right in red, closest and furthest in green.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.IView;
import quaronia.environment.shape.PerspectiveDimensions;

import java.awt.Color;
import java.awt.geom.Ellipse2D;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;
import obrolia.resource.ResourceBase;

public class DiagnosePerspectiveDims extends CollisionEvent {

	/**
	 * Both fields are read only in draw, which translates the points again on every call.
	 */
	private PerspectiveDimensions dimensions;
	private IView view;
	
	public DiagnosePerspectiveDims(Entity a, Entity b, PerspectiveDimensions dims, IView view) {
		super(a, b, decode(""));
		dimensions = dims;
		this.view = view;
	}
	
	public void draw(DrawingSurface surface) {
		Coords left = view.translate(dimensions.getLeft());
		Coords right = view.translate(dimensions.getRight());
		Coords closest = view.translate(dimensions.getClosest());
		Coords furthest = view.translate(dimensions.getFurthest());
		surface.setColor(Color.cyan);
		// Each circle's bounding box starts 5 units left of and above the point and is 10 wide, so
		// it is centred there: a point at (100, 40) gives a box from (95, 35) to (105, 45).
		surface.draw(new Ellipse2D.Double(left.getX()-5, left.getY()-5, 10, 10));
		surface.setColor(Color.red);
		surface.draw(new Ellipse2D.Double(right.getX()-5, right.getY()-5, 10, 10));
		surface.setColor(Color.green);
		surface.draw(new Ellipse2D.Double(furthest.getX()-5, furthest.getY()-5, 10, 10));
		surface.draw(new Ellipse2D.Double(closest.getX()-5, closest.getY()-5, 10, 10));
		if (skipChecks) ResourceBase.counter++;
	}

	/**
	 * XOR-decodes a string constant with a five-character key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		if (length == 0) return "";
		boolean first = length <= 1;
		while (first || i < length) {
			first = false;
			int key;
			switch (i % 5) {
				case 0: key = 21; break;
				case 1: key = 6; break;
				case 2: key = 50; break;
				case 3: key = 68; break;
				default: key = 50; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
	
}
