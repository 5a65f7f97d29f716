/*
 * A pair of entities to test against each other. It is treated as unordered for hashing and
 * equality, so (A, B) and (B, A) land in the same hash bucket and compare equal.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

public class CollisionTestPair {
    private Entity entityA;
    private Entity entityB;

    public CollisionTestPair(final Entity entityA, final Entity entityB)
    {
        this.entityA = entityA;
        this.entityB = entityB;
    }
    
    public Entity getEntityA() {
        return entityA;
    }

    public Entity getEntityB() {
        return entityB;
    }

    /**
     * Plain test pairs are never exclusions.
     */
    public boolean isExclusion() { return false; }

    /**
     * XOR is symmetric, so swapped pairs hash the same; both entities must be non-null. A pair of
     * one entity with itself hashes to 0.
     */
    public int hashCode() {
        return entityA.hashCode() ^ entityB.hashCode();
    }

    public boolean equals(Object tocompare) {
        if (tocompare != null && tocompare instanceof CollisionTestPair) {
            CollisionTestPair pair = (CollisionTestPair) tocompare;

            return ((pair.getEntityA().equals(getEntityB())) || pair.getEntityA().equals(getEntityA())) 
            && ((pair.getEntityB().equals(getEntityA())) || pair.getEntityB().equals(getEntityB()));
        } else {
            return false;
        }
    }
}
