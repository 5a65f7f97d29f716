package quaronia.display.overlay;

import obrolia.coords.Coords;

/**
 *Base class for a background
 *e.g. grid
 */
public abstract class Background extends AbstractGround {

	public Background(Coords dimensions) {
		super(dimensions);
	}

}
