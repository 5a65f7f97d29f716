/*
 * Collision event that draws a set of edge segments as straight lines between each segment's two
 * end points, with the description handed to CollisionEvent built by a private helper.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.ISegment;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.util.Iterator;
import java.util.Set;

import obrolia.draw.DrawingSurface;

public class DiagnoseFacingEdges extends CollisionEvent {

	private Set edges;
	
	public DiagnoseFacingEdges(Entity a, Entity b, Set edges) {
		super(a, b, decode(""));
		this.edges = edges;
	}
	
	public void draw(DrawingSurface surface) {
		// Only with skipChecks unset is a null set ignored and the colour forced to white; with it
		// set, the surface keeps whatever colour it already had.
		if (!skipChecks) {
			if (edges == null) return;
			surface.setColor(Color.white);
		}
		
		Iterator i = edges.iterator();
		// with skipChecks set, the first element is taken without a hasNext() check
		boolean first = skipChecks;
		while (first || i.hasNext()) {
			first = false;
			ISegment segment = (ISegment) i.next();
			surface.draw(new Line2D.Double(
					segment.getA().getX(),
					segment.getA().getY(),
					segment.getB().getX(),
					segment.getB().getY()));
		}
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
			// The key cycles through five values by position, so index 7 takes 7 % 5 = 2, key 63;
			// an empty input returns before the loop.
			switch (i % 5) {
				case 0: key = 102; break;
				case 1: key = 83; break;
				case 2: key = 63; break;
				case 3: key = 109; break;
				default: key = 121; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
	
}
