/*
 * Describes one paint request: where to draw, at what azimuth, and the switches
 * ImageRenderer.paint reads to choose between cached and on-the-fly rotation and between its
 * surface methods.
 */
package obrolia.image;

import obrolia.coords.Coords;

public abstract class PaintInfo {

    public abstract double   getAzimuth();
    public abstract double   getPreviousAzimuth();
    public abstract Coords   getLocation();
    public abstract Coords   getPreviousLocation();
    public          boolean  useCache()
    {
        return true;
    }
    public          boolean  isRenderingAllowed()
    {
        return false;
    }
    public          boolean  isReverseY()
    {
        return true;
    }

    public Coords getVirtualCenter()
    {
        return Coords.CENTER;
    }
}
