/*
 * A deferred collision outcome that takes effect only when fireResults is called.
 */
package quaronia.environment.collision;

public abstract class CollisionResults { 
    public abstract void fireResults();
}
