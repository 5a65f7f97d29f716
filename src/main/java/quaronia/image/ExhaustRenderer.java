package quaronia.image;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import obrolia.coords.Position;
import obrolia.draw.DrawingSurface;
import obrolia.image.PaintInfo;

/**
 * Draws a thruster's exhaust: a cone that leaves the vent as wide as the vent and opens to spread
 * at its far end. Its length is length scaled by the intensity (percent of full throttle) and by
 * flicker; its colour fades out towards the far end.
 */
public class ExhaustRenderer extends EmissionRenderer {
    private short ventDiameter;

    private int length;

    private int spread;

    private int intensity;

    private Color color;

    private Color fadedColor;

    private double flickerLength;


    public ExhaustRenderer(Position position, short ventDiameter, int length,
                           int spread, int intensity, Color color) {
        super(position);
        this.ventDiameter = ventDiameter;
        this.length = length;
        this.spread = spread;
        this.intensity = intensity;
        this.color = color;
        this.init();
    }


    public void init() {
        super.init();
        this.fadedColor = new Color(this.color.getRed(),
                                    this.color.getGreen(),
                                    this.color.getBlue(),
                                    0);
    }


    public Color getColor() {
        return this.color;
    }


    /**
     * The cone is built with the vent at the origin and the exhaust along +y, then placed by the
     * transforms. Each call draws a new flicker.
     */
    public Shape getPath(DrawingSurface surface, PaintInfo paintInfo) {
        this.flickerLength = this.length * (this.intensity / 100.0)
                             * this.flicker();
        double vent = this.ventDiameter / 2.0;
        double end = this.spread / 2.0;
        Point2D p0 = this.transformPoint(new Point2D.Double(-vent, 0), surface, paintInfo);
        Point2D p1 = this.transformPoint(new Point2D.Double(vent, 0), surface, paintInfo);
        Point2D p2 = this.transformPoint(new Point2D.Double(end, this.flickerLength), surface, paintInfo);
        Point2D p3 = this.transformPoint(new Point2D.Double(-end, this.flickerLength), surface, paintInfo);
        GeneralPath cone = new GeneralPath();
        cone.moveTo((float) p0.getX(), (float) p0.getY());
        cone.lineTo((float) p1.getX(), (float) p1.getY());
        cone.lineTo((float) p2.getX(), (float) p2.getY());
        cone.lineTo((float) p3.getX(), (float) p3.getY());
        cone.closePath();
        return cone;
    }


    public boolean hasPaint() {
        return true;
    }


    /**
     * A gradient from the colour at the vent to transparent at the far end of the cone drawn by
     * the last getPath, in the surface's device coordinates.
     */
    public Paint getPaint(DrawingSurface surface, PaintInfo paintInfo) {
        Point2D start = surface.transformPoint(this.transformPoint(
            new Point2D.Double(0, 0), surface, paintInfo));
        Point2D end = surface.transformPoint(this.transformPoint(
            new Point2D.Double(0, this.flickerLength), surface, paintInfo));
        return new GradientPaint(start, this.color, end, this.fadedColor);
    }


}
