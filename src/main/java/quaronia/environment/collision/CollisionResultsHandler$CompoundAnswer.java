/*
 * Both roots of solveCompound's quadratic: pos comes from the plus square root, neg from the
 * minus.
 */
package quaronia.environment.collision;

public class CollisionResultsHandler$CompoundAnswer {
	public double pos;
	public double neg;
}
