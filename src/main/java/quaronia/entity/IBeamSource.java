/*
 * Supplies where a beam starts and the entity that owns it.
 */
package quaronia.entity;

import obrolia.coords.IPosition;

public interface IBeamSource {
	public IPosition getBeamSource();
	public Entity getEntity();
}
