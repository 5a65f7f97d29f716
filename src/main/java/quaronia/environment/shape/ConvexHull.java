/*
 * Marks a hull as already convex: built only through wrap, its two convex-hull accessors return
 * this wrapper and skip Hull's HullCache lookup.
 */
package quaronia.environment.shape;

public class ConvexHull extends HullProxy {
    // *** Construction ****************************************************************************************

    private ConvexHull(Hull wrappedHull) {
        super(wrappedHull);
    }

    protected static ConvexHull wrap(Hull wrappedHull) {
        return new ConvexHull(wrappedHull);
    }

    public Hull createConvexHull() {
        return this;
    }

    public Hull getConvexHull() {
        return this;
    }
}
