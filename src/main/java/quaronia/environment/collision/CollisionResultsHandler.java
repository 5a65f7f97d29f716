/*
 * Turns an entity pair's collision into a deferred result and holds helper math for momentum-based
 * outcomes. doResult lets the two collision bodies resolve the impact and wraps the source body's
 * new velocity in an UpdateVelocityResults. CollisionResultsManager calls it once per direction,
 * so each entity gets its own result. The remaining helpers compute mass-weighted centres and
 * velocities, velocity differences and the roots of a quadratic. A single eagerly built instance
 * is shared.
 */
package quaronia.environment.collision;

import static java.lang.Math.abs;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import quaronia.entity.Entity;
import quaronia.environment.Body;
import quaronia.environment.shape.MotionIntersection;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.ResourceBase;

public class CollisionResultsHandler {
    private static CollisionResultsHandler instance = new CollisionResultsHandler();

    public static CollisionResultsHandler getInstance() {
        return instance;
    }

    /**
     * Only the source's velocity is returned; the target's comes from the mirrored call. The
     * intersection and undo-state parameters are not read here.
     */
    public CollisionResults doResult(final Entity source, final Entity target, final MotionIntersection intersections,
            final ImpactInfo undoState) {
        Body resultsBodyA = source.getCollisionBody();
        Body resultsBodyB = target.getCollisionBody();

        // Resolution is delegated to the bodies, and the source's velocity is read from its body
        // after collide returns.
        resultsBodyA.collide(resultsBodyB);

        Coords velocityA = new CoordsDouble(resultsBodyA.getXVelocity(), resultsBodyA.getYVelocity());

        return new CollisionResultsHandler$UpdateVelocityResults(source, velocityA);
    }

    /**
     * Returns the root whose sign differs from o's, otherwise the minus-branch root. If o is 0,
     * o/abs(o) is NaN, the inequality is true and pos is returned.
     */
    private double selectRoot(double m, double o, double p, double r, double s) {
        CollisionResultsHandler$CompoundAnswer ans = solveCompound(m, o, p, r, s);
        if (o /abs(o) != ans.pos /abs(ans.pos)) {
            return ans.pos;
        } else
            return ans.neg;
    }

    /**
     * Builds coefficients a, b and w of a·x² + b·x + w = 0 from the masses and velocities and
     * solves it with the quadratic formula. A negative discriminant yields NaN roots.
     */
    private CollisionResultsHandler$CompoundAnswer solveCompound(double m, double o, double p, double r, double s) {
        double a = -(pow(m, 2) / p + m);
        double b = 2 * (p * r + m * o) * (m / p);
        double w = pow(o, 2) * m + pow(r, 2) * p - pow(m * o + p * r, 2) / p;
        CollisionResultsHandler$CompoundAnswer answer = new CollisionResultsHandler$CompoundAnswer();
        answer.pos = (-b + sqrt(pow(b, 2) - 4 * a * w)) / (2 * a);
        answer.neg = (-b - sqrt(pow(b, 2) - 4 * a * w)) / (2 * a);
        return answer;
    }
        
    private Coords differenceVelocity(final Entity source, final Coords velocity) {
        Coords differenceVelocity = source.getVelocity().getLocation().getMutable();
        
        differenceVelocity.subtract(velocity);

        return differenceVelocity;
    }

    /**
     * Source velocity minus the given velocity, times the source mass: the momentum change needed
     * to reach that velocity. Example: mass 2, velocity (5,0) and given (1,0) give (8,0).
     */
    private Coords momentumDifference(final Entity source, final Coords velocity) {
        Coords momentumDifference = source.getVelocity().getLocation().getMutable();

        momentumDifference.subtract(velocity);

        momentumDifference.multiply(source.getMass());

        return momentumDifference;
    }
            
    /**
     * Mass-weighted average of both locations. Example: mass 1 at x=0 and mass 3 at x=4 give (1·0
     * + 3·4) / 4 = 3.
     */
    private Coords combinedCenterOfMass(final Entity source, final Entity target) {
        Coords sourceLocation = source.getLocation().copy();
        Coords targetLocation = target.getLocation().copy();

        double totalMass = source.getMass() + target.getMass();

        sourceLocation.multiply(source.getMass());
        targetLocation.multiply(target.getMass());

        sourceLocation.add(targetLocation);
        sourceLocation.divide(totalMass);

        return sourceLocation;
    }

    private Coords combinedVelocityOfMass(final Entity source, final Entity target) {
        Coords sourceVelocity = source.getVelocity().getLocation().getMutable();
        Coords targetVelocity = source.getVelocity().getLocation().getMutable();

        double totalMass = source.getMass() + target.getMass();

        sourceVelocity.multiply(source.getMass());
        targetVelocity.multiply(target.getMass());

        sourceVelocity.add(targetVelocity);
        sourceVelocity.divide(totalMass);

        return sourceVelocity;
    }
    
    private Coords weightedAverage(Coords vector1, Coords vector2, double denominator) {
        vector1.multiply(denominator);
        vector2.multiply(denominator);

        vector1.add(vector2);
        vector1.divide(denominator);

        return vector1;
    }

    /**
     * Sets the source's velocity to the mass-weighted average of both velocities, the common
     * velocity of a perfectly inelastic impact. Example: masses 2 and 1 with velocities (3,0) and
     * (0,3) give ((6,0) + (0,3)) / 3 = (2,1).
     */
    public void zZZZdoResult(final Entity source, final Entity target, final MotionIntersection intersection) {
        final boolean debug = CollisionEvent.debugMode;
        Coords locationDifference = intersection.getLocation();
        locationDifference.subtract(source.getLocation());

        Coords expectedVelocity = source.getVelocity().getLocation().getMutable();
        Coords targetVelocity = target.getVelocity().getLocation().getMutable();

        expectedVelocity.multiply(source.getMass());
        targetVelocity.multiply(target.getMass());

        expectedVelocity.add(targetVelocity);
        expectedVelocity.divide(source.getMass() + target.getMass());

        source.setVelocity(expectedVelocity);
        // When ResourceBase.getTrashcan is nonzero, the global debugMode flag is set opposite to
        // the value it had at method entry.
        if (ResourceBase.getTrashcan != 0) {
            CollisionEvent.debugMode = !debug;
        }
    }
}
