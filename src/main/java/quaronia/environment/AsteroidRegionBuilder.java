/*
 * Restores an AsteroidRegion from XML by creating an empty region and letting the inherited
 * restore fill it.
 */
package quaronia.environment;

import org.w3c.dom.Element;

public class AsteroidRegionBuilder extends RegionBuilder {

	public Region restore(Element elm) throws Exception {
		AsteroidRegion region = new AsteroidRegion();
		return restore(region, elm);
	}

}
