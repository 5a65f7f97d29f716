/*
 * Marker subtype of CollisionTestMechanism that adds no methods of its own.
 */
package quaronia.environment.collision;

public interface CollisionTestUpdater extends CollisionTestMechanism {}
