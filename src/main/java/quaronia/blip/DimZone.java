/*
 * Axis-aligned rectangular zone whose corners are recomputed from the center and dimensions
 * whenever either is set. isWithinZone tests a blip's extent, its location plus or minus its
 * radius, against those corners.
 */
package quaronia.blip;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public abstract class DimZone extends BlipZone {

    private Coords center = new CoordsDouble();
    private Coords dimensions = new CoordsDouble();
    private Coords minCorner = new CoordsDouble();
    private Coords maxCorner = new CoordsDouble();

    public DimZone(Coords center, Coords dimensions) {
        setCenter(center);
        setDimensions(dimensions);
    }

    /**
     * A blip counts as outside only when, on some axis, both its current and previous extents lie
     * past the same corner. Example: with a min corner of -50 and radius 5, location -60 gives
     * -55, which is beyond. A previous location of -52 gives -47, which is not, so the blip stays.
     */
    public synchronized boolean isWithinZone(Blip blip) {
        // test both axes, from index 1 down to 0
        for (int i = 1; i >= 0; i--) {
            double radius = blip.getRadius();
            // outside only when both the current and the previous location lie beyond the same corner
            double bUpper = blip.getLocation().position(i) + radius;
            if (bUpper < minCorner.position(i)) {
                double prevUpper = blip.getPreviousLocation().position(i) + radius;
                if (prevUpper < minCorner.position(i)) {
                    return false;
                }
            }
            double bLower = blip.getLocation().position(i) - radius;
            if (bLower > maxCorner.position(i)) {
                double prevLower = blip.getPreviousLocation().position(i) - radius;
                if (prevLower > maxCorner.position(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: center (10, 20) and dimensions (100, 40) give corners (-40, 0) and (60, 40).
     */
    private void updateBounds() {
        minCorner.copy(center);
        maxCorner.copy(center);
        Coords halfDimensions = dimensions.copy();
        halfDimensions.divide(2);
        minCorner.subtract(halfDimensions);
        maxCorner.add(halfDimensions);
    }

    public void setCenter(Coords center) {
        // The caller's object is stored, not copied. Changing it later does not move the corners
        // until updateBounds runs again.
        this.center = center;
        updateBounds();
    }

    public void setDimensions(double x, double y) {
        dimensions.set(x, Coords.X);
        dimensions.set(y, Coords.Y);
        updateBounds();
    }

    public void setDimensions(Coords dimensions) {
        setDimensions(dimensions.getX(), dimensions.getY());
    }

    public Coords getDimensions() {
        return dimensions.getImmutable();
    }

    public Coords getCenter() {
        return center.getImmutable();
    }

}
