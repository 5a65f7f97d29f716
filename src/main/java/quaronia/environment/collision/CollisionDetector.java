/*
 * Base for collision detectors, which take two entities plus a CollisionInfo to notify and return
 * a DetectInfo. Two shared verdict constants cover the results that carry no impact data.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

import obrolia.coords.Coords;

public abstract class CollisionDetector {
    public final static DetectInfo COLLISION_POSSIBLE = new CollisionDetector$PossibleDetect();
    public final static DetectInfo COLLISION_IMPOSSIBLE = new CollisionDetector$ImpossibleDetect();

    public abstract DetectInfo detect(Entity entityA, Entity entityB, CollisionInfo info);

    /**
     * Source location minus target location, the vector pointing from target to source.
     */
    private Coords relativePosition(final Entity source, final Entity target) {
        Coords relativePosition = source.getLocation().getMutable();
        relativePosition.subtract(target.getLocation());
        return relativePosition;
    } 
}
