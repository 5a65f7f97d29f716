/*
 * Identity view: its offset is Coords.CENTER, it has no rotation, it returns points unchanged, and
 * concatenating it yields the other view.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class NoView implements IView {
	
	@Override
	public Coords getOffset() {
		return Coords.CENTER;
	}

	@Override
	public double getAzimuth() {
		return 0.0D;
	}

	@Override
	public Coords translate(Coords coords) {
		return coords;
	}

	@Override
	public IView concatenate(IView view) {
		return view;
	}

	/**
	 * Every NoView equals every other, so a constant hash keeps equals and hashCode consistent.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NoView ? true : false;
	}
}
