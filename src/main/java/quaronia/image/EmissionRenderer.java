package quaronia.image;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.draw.DrawingSurface;
import obrolia.image.PaintInfo;

/**
 * An energy renderer drawn at a module's vent. The offset is the vent's position and azimuth on
 * the body; a point of the emission, given with the vent at the origin and pointing along +y, is
 * turned by the vent azimuth (rotate), moved to the vent relative to the body image's centre
 * (translate), turned by the body azimuth (rotate2) and moved to the body location (translate2).
 * Azimuths turn clockwise, as the body images do.
 */
public abstract class EmissionRenderer extends EnergyRenderer {
    private IPosition offset;

    private AffineTransform rotate;


    public EmissionRenderer(IPosition offset) {
        this.offset = new Position();
        this.offset.copy(offset);
    }


    /**
     * Prepares what does not change between paints. Subclasses call it once their own fields are
     * set.
     */
    public void init() {
        this.rotate = AffineTransform.getRotateInstance(-this.offset.getAzimuth());
    }


    /**
     * A random factor in [0.5, 1) that makes the emission flicker from one paint to the next.
     */
    public double flicker() {
        return 1 - .5 * Math.random();
    }


    public IPosition getOffset() {
        return this.offset.getImmutable();
    }


    public AffineTransform getRotate(PaintInfo paintInfo) {
        return this.rotate;
    }


    public AffineTransform getTranslate(PaintInfo paintInfo) {
        Coords center = paintInfo.getVirtualCenter();
        return AffineTransform.getTranslateInstance(
            this.offset.getLocation().getX() - center.getX(),
            this.offset.getLocation().getY() - center.getY());
    }


    public AffineTransform getRotate2(PaintInfo paintInfo) {
        return AffineTransform.getRotateInstance(-paintInfo.getAzimuth());
    }


    public AffineTransform getTranslate2(PaintInfo paintInfo) {
        return AffineTransform.getTranslateInstance(
            paintInfo.getLocation().getX(), paintInfo.getLocation().getY());
    }


    /**
     * The order is rotate, translate, rotate2, translate2, and then the Y flip. Reordering them
     * moves the emission. Each step passes the point as both source and destination, so it feeds the
     * next.
     */
    public Point2D transformPoint(Point2D p, DrawingSurface surface,
                                  PaintInfo paintInfo) {
        Point2D res = this.getRotate(paintInfo).transform(p, p);
        res = this.getTranslate(paintInfo).transform(res, res);
        res = this.getRotate2(paintInfo).transform(res, res);
        res = this.getTranslate2(paintInfo).transform(res, res);
        return surface.getPointReverseY(res);
    }


    /**
     * The outline of the emission in the surface's unscaled, Y-reversed coordinates.
     */
    public abstract Shape getPath(DrawingSurface surface, PaintInfo paintInfo);


    /**
     * True when the emission is filled with getPaint, false when with getColor.
     */
    public abstract boolean hasPaint();


    public abstract Paint getPaint(DrawingSurface surface, PaintInfo paintInfo);


    public abstract Color getColor();


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        Shape path = this.getPath(surface, paintInfo);
        if (this.hasPaint()) {
            surface.setPaint(this.getPaint(surface, paintInfo));
        }
        else {
            surface.setColor(this.getColor());
        }
        surface.setRenderingHints(DrawingSurface.QUALITY_RENDERING_HINTS);
        surface.fill(path);
        surface.setRenderingHints(DrawingSurface.DEFAULT_RENDERING_HINTS);
    }


}
