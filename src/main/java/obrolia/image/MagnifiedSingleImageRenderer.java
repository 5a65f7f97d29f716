/*
 * Loads one resource image like SingleImageRenderer but adds a fixed integer magnification, which
 * createScaled multiplies into each scale percent.
 */
package obrolia.image;

public class MagnifiedSingleImageRenderer extends SingleImageRenderer {

    private int     magnification = 1;

    public MagnifiedSingleImageRenderer(String resourceID)
    {
        super(resourceID);
    }

    public MagnifiedSingleImageRenderer(String resourceID, int magnification)
    {
        this(resourceID);
        this.magnification = magnification;
    }

    public int getMagnification()
    {
        return magnification;
    }
}
