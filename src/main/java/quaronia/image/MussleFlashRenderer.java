/*
 * Draws a flickering circular flash at an emitter's position. The constructor stores the base
 * diameter and colour, then calls the inherited init(). getPath builds a circle whose diameter is
 * the base size scaled by the inherited flicker(), so each call can give a different size.
 * hasPaint reports false, and getPaint returns null after refreshing the faded colour.
 */
package quaronia.image;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.draw.DrawingSurface;
import obrolia.image.PaintInfo;

public class MussleFlashRenderer extends EmissionRenderer {
    /**
     * Base diameter before flicker scaling.
     */
    private int size;

    private Color color;

    /**
     * Copy of color with alpha 0, rebuilt on every getPaint call.
     */
    private Color fadedColor;


    public MussleFlashRenderer(IPosition position, int size, Color color) {
        super(position);
        this.size = size;
        this.color = color;
        // init() runs only after size and color are set.
        this.init();
    }


    public Color getColor() {
        return this.color;
    }


    public Shape getPath(DrawingSurface surface, PaintInfo paintInfo) {
        this.getOffset().getLocation().copy().add(
            paintInfo.getLocation());
        // The circle is centred on the local origin, which transformPoint maps onto the surface.
        Point2D.Double loc = new Point2D.Double(0, 0);
        // A fresh flicker factor per call makes the flash size change from frame to frame.
        double sizeFactor = this.flicker();
        double size = sizeFactor * this.size;
        Point2D dim = new Point2D.Double(size, size);
        Point2D loc2 = this.transformPoint(loc, surface, paintInfo);
        // Ellipse2D takes a top-left corner, so the centre is shifted back by half the diameter.
        // For example, size 20 and flicker 0.7 give a 14-wide circle whose corner is 7 left of and
        // 7 above the centre.
        return new Ellipse2D.Double(loc2.getX() - size / 2, loc2.getY() - size /
                                    2,
                                    dim.getX(), dim.getY());
    }


    /**
     * Tells callers that no paint is supplied, which matches getPaint returning null.
     */
    public boolean hasPaint() {
        return false;
    }


    public Paint getPaint(DrawingSurface surface, PaintInfo paintInfo) {
        // Same RGB as color but fully transparent.
        this.fadedColor = new Color(this.color.getRed(),
                                    this.color.getGreen(),
                                    this.color.getBlue(),
                                    0);
        this.flicker();

        // Offset of the emitter from the paint info's virtual centre; Y is negated before the
        // paint location is added.
        double deltaX = this.getOffset().getLocation().getX() -
                        paintInfo.getVirtualCenter().getX();
        double deltaY = this.getOffset().getLocation().getY() -
                        paintInfo.getVirtualCenter().getY();

        Coords offsetCoords = new CoordsDouble(deltaX, -deltaY);
        offsetCoords.add(paintInfo.getLocation());

        surface.transformPoint(new Point2D.Double(offsetCoords.getX(),
                                                  offsetCoords.getY()));

        return null;
    }


}
