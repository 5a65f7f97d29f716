/*
 * Collects the locations where motion intersections were found and reports an overlap once at
 * least one has been added.
 */
package quaronia.environment.collision;

import quaronia.environment.shape.OverlapInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;

public class ExactTest$ExactOverlap extends OverlapInfo {

		List locations;
		private final ExactTest test;

		public ExactTest$ExactOverlap(ExactTest test) {
			this.test = test;
			locations = new ArrayList();
		}

		public void add(Coords coords) {
			locations.add(coords);
		}

		public boolean hasOverlap() {
			// Duplicates count separately and nothing is removed, so once true this stays true.
			return locations.size() > 0;
		}

		public Iterator iterator() {
			return locations.iterator();
		}
	}
