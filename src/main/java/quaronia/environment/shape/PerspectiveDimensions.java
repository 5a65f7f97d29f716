/*
 * Abstract result type of getPerspectiveDimensions, giving four points named left, right, closest
 * and furthest for a viewpoint.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public abstract class PerspectiveDimensions {
	
	public abstract Coords getLeft();

	public abstract Coords getRight();

	public abstract Coords getClosest();

	public abstract Coords getFurthest();
	
}
