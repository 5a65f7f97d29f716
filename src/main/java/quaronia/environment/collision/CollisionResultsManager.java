/*
 * Applies a detected impact between two entities. It picks the entity whose intersection set
 * happens first and rewinds both entities to that moment. It then applies damage for every
 * intersection, computes velocity results for both sides and applies them. Finally it fires each
 * entity's collision event. Results are gathered before any is fired, so the second computation
 * still sees the first entity's velocity unchanged. A single eagerly built instance is shared.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.IntersectionSet;
import quaronia.environment.shape.MotionIntersection;
import quaronia.environment.shape.MotionIntersectionPossitive;

import java.util.Iterator;

import obrolia.coords.Coords;
import obrolia.coords.Position;

public class CollisionResultsManager {
    private static CollisionResultsManager instance = new CollisionResultsManager();

    public static CollisionResultsManager getManager() {
        return instance;
    }

    public void doResults(final ImpactInfo info) {
        boolean debug = false;

        double timeIndexA = info.getIntersectionSetA().getTimeIndex();
        double timeIndexB = info.getIntersectionSetB().getTimeIndex();

        // The earlier time index wins and ties go to entity A. Example: A at 0.3 and B at 0.6
        // makes A the source with its own set. If either index is NaN, neither branch runs and
        // nothing happens.
        if (debug || (timeIndexA <= timeIndexB)) {
            applyResults(info.getEntityA(), info.getEntityB(), info.getIntersectionSetA(), info);
        } else if (debug || (timeIndexB <= timeIndexA)) {
            applyResults(info.getEntityB(), info.getEntityA(), info.getIntersectionSetB(), info);
        }
    }

    private void applyResults(final Entity source, final Entity target, final IntersectionSet intersectionSet,
            final ImpactInfo undoState) {
        boolean debug = false;
        CollisionResults resultA = null;
        CollisionResults resultB = null;

        // Both entities are moved back along their last step before damage and results, so every
        // computation sees their positions at the moment of impact.
        advanceToTime(source, target, intersectionSet.getTimeIndex());

        Iterator iterator = intersectionSet.iterator();
        while (debug || iterator.hasNext()) {
            // Every element must be a MotionIntersectionPossitive or the cast throws.
            MotionIntersectionPossitive intersection = (MotionIntersectionPossitive) iterator.next();
            applyDamage(intersection);
            // Each pass overwrites both results, so only the last intersection's results are
            // fired, while damage is applied for every intersection.
            resultA = computeResults(source, target, intersection, undoState);
            resultB = computeResults(target, source, intersection, undoState);
        }

        // An empty intersection set leaves both results null, and nothing is fired.
        if (debug || (!debug && resultA != null))
            resultA.fireResults();
        if (debug || (!debug && resultB != null))
            resultB.fireResults();

        computeRemainingTime(source, target, intersectionSet.getTimeIndex());

        // Collision events fire last, after the velocities have been set.
        source.fireCollisionEvent();
        target.fireCollisionEvent();
    }

    /**
     * The intersection must report at least two owners. Each of the first two is damaged by its
     * own handler, with the other as counterpart.
     */
    private void applyDamage(final MotionIntersection intersection) {
        IHullOwner[] intersectionOwners = intersection.getOwners();
        applyDamageTo(intersectionOwners[0], intersectionOwners[1], intersection);
        applyDamageTo(intersectionOwners[1], intersectionOwners[0], intersection);
    }

    private void applyDamageTo(final IHullOwner target, final IHullOwner other,
            final MotionIntersection intersection) { 
        DamageHandler handler = target.getDamageHandler();
        handler.doDamage(target, other, intersection);
    }

    private CollisionResults computeResults(final Entity source, final Entity target, final MotionIntersection intersection, final ImpactInfo undoState) {
        CollisionResultsHandler resultsHandler = source.getCollisionResultsHandler();
        return resultsHandler.doResult(source, target, intersection, undoState);
    }

    private void computeRemainingTime(final Entity source, final Entity target, final double timeIndex) {
        double remaining = 1.0 - timeIndex;
    }

    private void advanceToTime(final Entity source, final Entity target, final double timeIndex) {
        moveToTimeIndex(source, timeIndex);
        moveToTimeIndex(target, timeIndex);
    }

    /**
     * Interpolates linearly from the previous position to the current one, as previous + (current
     * − previous) × t, for location and azimuth alike, then replaces the entity's position.
     * Example: previous x 0, current x 10 and t 0.4 give x 4; t 0 gives the previous position and
     * t 1 the current one.
     */
    private void moveToTimeIndex(final Entity entity, final double timeIndex) {
        Coords location = entity.getLocation().getMutable();
        Coords previousLocation = entity.getPreviousPosition().getLocation().getMutable();
        location.subtract(previousLocation);
        location.multiply(timeIndex);
        previousLocation.add(location);
        double azimuth = entity.getAzimuth();
        double previousAzimuth = entity.getPreviousAzimuth();
        azimuth -= previousAzimuth;
        azimuth *= timeIndex;
        azimuth += previousAzimuth;
        entity.setPosition(new Position(previousLocation, azimuth));
    }
}
