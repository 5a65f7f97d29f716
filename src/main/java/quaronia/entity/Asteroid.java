package quaronia.entity;

import quaronia.environment.shape.Hull;
import quaronia.environment.shape.HullProxy;

/**
 * A rock of an asteroid region: drawn by its archetype's image, bounded
 * by its archetype's hull.
 */
public class Asteroid extends PhysicalEntity
{
	protected Asteroid()
	{
		// nop
	}

	public Hull getHull()
	{
		return new HullProxy(getArchetype().getHull(), this);
	}
}
