package quaronia.display;

import quaronia.blip.DimZone;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

/**
 * dimensions are focusDimensions
 */
public class FocusZone extends DimZone {

	public FocusZone() {
		//create 0x0 dim zone
		this(new CoordsDouble(), new CoordsDouble());
	}
	
	/**
	 * @param center
	 * @param focusDimensions
	 */
	public FocusZone(Coords center, Coords focusDimensions) {
		super(center.getMutable(), focusDimensions.getMutable());	
	}

}
