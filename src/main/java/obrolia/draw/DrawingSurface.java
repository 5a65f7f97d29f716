/*
 * Abstract drawing target that maps world coordinates onto a pixel surface of a given width and
 * height. The surface is centred on a movable point and magnified by a scale counted in
 * hundredths, where 100 means 1:1. Every change to the centre, size or scale calls updateCorners,
 * which rebuilds the world-space corner pairs that the transform methods read. setWithin,
 * getTransformation, transformShape and transformPoint all yield (p − imgLeastCorner) ×
 * floatScale. Subclasses supply the Graphics2D, paint, colour and the draw and fill primitives,
 * and the paint and paintNorm overloads forward with reverseY set to true or false.
 */
package obrolia.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.ResourceBase;

public abstract class DrawingSurface {
    /**
     * Integer scales are in hundredths: 100 is 1:1 and 250 is 2.5×.
     */
    public static final int SCALE_ONE = 100;

    public static final int DEFAULT_SCALE = SCALE_ONE;

    public static final int DEFAULT_ICON_SCALE = SCALE_ONE;

    public static final RenderingHints DEFAULT_RENDERING_HINTS = getDefaultRenderingHints();

    public static final RenderingHints QUALITY_RENDERING_HINTS = getQualityRenderingHints();

    /**
     * Values for setMode; the mode field starts at SPEED_MODE, and setMode stores any int without
     * checking it.
     */
    public static final int QUALITY_MODE = 1;

    public static final int SPEED_MODE = 2;

    private Coords center = new CoordsDouble();

    private Coords prevCenter = new CoordsDouble();

    private int width;

    private int height;

    private int scale;

    private int iconScale;

    private float floatScale;

    /**
     * Set to null by updateCorners and rebuilt on each getTransformation call.
     */
    private AffineTransform transformation = null;

    private int mode = SPEED_MODE;

    /**
     * leastCorner and mostCorner span width × height around the centre, in the same units as the
     * centre.
     */
    private Coords leastCorner;

    private Coords mostCorner;

    /**
     * imgLeastCorner and imgMostCorner bound the world area visible at the current scale: each
     * half-size is divided by floatScale.
     */
    private Coords imgLeastCorner;

    private Coords imgMostCorner;

    public static int transformCount = 0;

    /**
     * Each call here re-runs updateCorners, but floatScale is still 0 until setScale, so only the
     * corners computed after setScale are valid.
     */
    public DrawingSurface(Coords c, int w, int h) {
        this.setCenter(c);
        this.resize(w, h);
        this.setScale(DEFAULT_SCALE);
        this.setIconScale(DEFAULT_ICON_SCALE);
    }

    public static RenderingHints getDefaultRenderingHints() {
        RenderingHints rh = new RenderingHints(
                RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        rh.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);
        rh.put(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        return rh;
    }

    public static RenderingHints getQualityRenderingHints() {
        RenderingHints rh = new RenderingHints(
                RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        rh.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        rh.put(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        return rh;
    }

    public void setRenderingHints(RenderingHints rh) {
        this.getGraphics().setRenderingHints(rh);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public abstract Graphics2D getGraphics();

    public void resize(int w, int h) {
        this.setWidth(w);
        this.setHeight(h);
        this.updateCorners();
    }

    public void setWidth(int w) {
        this.width = w;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * World width that is visible: with width 800 and scale 200, this is 400.
     */
    public double getImgWidth() {
        return this.getImgMostCorner().getX() - this.getImgLeastCorner().getX();
    }

    public double getImgHeight() {
        return this.getImgMostCorner().getY() - this.getImgLeastCorner().getY();
    }

    public void setHeight(int h) {
        this.height = h;
    }

    public synchronized void setCenter(Coords center) {
        // The old centre is saved first, so prevCenter is always the centre from before the latest
        // call.
        this.prevCenter.copy(this.center);
        this.center.copy(center);
        this.updateCorners();
    }

    public Coords getCenter() {
        return this.center.getImmutable();
    }

    public Coords getPrevCenter() {
        return this.prevCenter.getImmutable();
    }

    public Coords getDistTraveled() {
        // Centre minus previous centre: a move from (10,5) to (13,1) gives (3,−4).
        Coords distTraveled = this.getCenter().copy();
        distTraveled.subtract(this.prevCenter);
        return distTraveled;
    }

    public abstract Paint getPaint();

    public abstract void setPaint(Paint p);

    /**
     * Example: centre (0,0), 800 × 600, scale 200 gives leastCorner (−400,−300), mostCorner
     * (400,300), imgLeastCorner (−200,−150) and imgMostCorner (200,150).
     */
    private synchronized void updateCorners() {
        float scale = (1f / this.getFloatScale());
        double sw = this.getWidth() / 2.;
        double sh = this.getHeight() / 2.;
        double isw = sw * scale;
        double ish = sh * scale;
        this.leastCorner = new CoordsDouble(this.center.getX() - sw,
                this.center.getY() - sh);
        this.mostCorner = new CoordsDouble(this.center.getX() + sw,
                this.center.getY() + sh);
        this.imgLeastCorner = new CoordsDouble(this.center.getX() - isw,
                this.center.getY() - ish);
        this.imgMostCorner = new CoordsDouble(this.center.getX() + isw,
                this.center.getY() + ish);
        this.transformation = null;
    }

    public Coords getLeastCorner() {
        return this.leastCorner.getImmutable();
    }

    public Coords getMostCorner() {
        return this.mostCorner.getImmutable();
    }

    public Coords getImgLeastCorner() {
        return this.imgLeastCorner.getImmutable();
    }

    public Coords getImgMostCorner() {
        return this.imgMostCorner.getImmutable();
    }

    public void setScale(float f) {
        // The int overload truncates, so 1.255f stores scale 125 while floatScale keeps 1.255. The
        // corners are then rebuilt with the exact value.
        this.setScale((int) (f * SCALE_ONE));
        this.floatScale = f;
        this.updateCorners();
    }

    public void setScale(int n) {
        this.scale = n;
        // For example, 250 gives a floatScale of 2.5.
        this.floatScale = n / (float) SCALE_ONE;
        this.updateCorners();
    }

    public int getScale() {
        return this.scale;
    }

    public void setIconScale(int n) {
        this.iconScale = n;
    }

    public int getIconScale() {
        return this.iconScale;
    }

    public float getFloatIconScale() {
        return this.iconScale / (float) SCALE_ONE;
    }

    public float getFloatScale() {
        return this.floatScale;
    }

    public Coords getVirtualDimensions() {
        // Always equals the surface width × height, because both corners are the centre ± half of
        // each dimension.
        Coords dims = this.getMostCorner().copy();
        dims.subtract(this.getLeastCorner());
        return dims;
    }

    public Coords setWithin(Coords c) {
        // With imgLeastCorner (−200,−150) and scale 2, the world point (0,0) maps to pixel
        // (400,300), the middle of an 800 × 600 surface.
        Coords translated = c.copy();
        translated.subtract(this.getImgLeastCorner());
        translated.multiply(this.getFloatScale());
        return translated;
    }

    public AffineTransform getTransformation() {
        // Concatenating the scale after the translation makes the scale act on points first, so p
        // becomes p × s − imgLeast × s, the same result as setWithin.
        this.transformation = AffineTransform.getTranslateInstance(
                -1 * this.getImgLeastCorner().getX() * this.getFloatScale(),
                -1 * this.getImgLeastCorner().getY() * this.getFloatScale());
        this.transformation.concatenate(AffineTransform.getScaleInstance(
                this.getFloatScale(), this.getFloatScale()));
        return this.transformation;
    }

    public Shape transformShape(Shape s) {
        boolean debug = transformCount != 0;

        // The shape is scaled first and then translated by −imgLeast × scale, which matches
        // getTransformation.
        Coords toCords = new CoordsDouble(-1 * this.getImgLeastCorner().getX(),
                -1 * this.getImgLeastCorner().getY());
        toCords.multiply(this.getFloatScale());

        AffineTransform ats = AffineTransform.getTranslateInstance(toCords.getX(), toCords.getY());
        AffineTransform ats2 = AffineTransform.getScaleInstance(
                this.getFloatScale(), this.getFloatScale());
        s = ats.createTransformedShape(ats2
                .createTransformedShape(s));

        if (debug) {
            ResourceBase.activeListenerCount++;
        }
        return s;
    }

    public Shape transformIconShape(Shape s) {
        boolean debug = ResourceBase.activeListenerCount != 0;
        Coords toCords = new CoordsDouble(-1 * this.getImgLeastCorner().getX(),
                -1 * this.getImgLeastCorner().getY());
        toCords.multiply(this.getFloatScale());

        AffineTransform ats = AffineTransform.getTranslateInstance(toCords.getX(), toCords.getY());
        AffineTransform ats2 = AffineTransform.getScaleInstance(
                this.getFloatScale(), this.getFloatScale());
        if (debug) {
            transformCount++;
        }

        s = ats.createTransformedShape(ats2
                .createTransformedShape(s));

        return s;
    }

    public Point2D transformPoint(Point2D p) {
        // Here the translation is unscaled and applied before the scale, which gives the same (p −
        // imgLeast) × scale. Both transforms write into p, so the caller's point is changed and
        // then returned.
        Coords toCords = new CoordsDouble(-1 * this.getImgLeastCorner().getX(),
                -1 * this.getImgLeastCorner().getY());
        AffineTransform ats = AffineTransform.getTranslateInstance(toCords.getX(), toCords.getY());
        AffineTransform ats2 = AffineTransform.getScaleInstance(
                this.getFloatScale(), this.getFloatScale());
        p = ats.transform(p, p);
        p = ats2.transform(p, p);
        return p;
    }

    public Point2D getPointReverseY(Point2D point) {
        // Mirrors y about the centre's y: with a centre y of 10, a y of 3 becomes 17.
        double x = point.getX();
        double y = -1 * point.getY() + 2
                * (this.getCenter().getY());
        return new Point2D.Double(x, y);
    }

    public void paint(BufferedImage buffer, Coords imgCenter) {
        // paint passes reverseY as true and paintNorm passes false; the four-argument forms also
        // pass the AffineTransformOp through.
        this.paint(buffer, imgCenter, true);
    }

    public void paint(BufferedImage buffer, Coords imgCenter,
                      AffineTransformOp atop) {
        this.paint(buffer, imgCenter, atop, true);
    }

    public void paintNorm(BufferedImage buffer, Coords imgCenter) {
        this.paint(buffer, imgCenter, false);
    }

    public void paintNorm(BufferedImage buffer, Coords imgCenter,
                          AffineTransformOp atop) {
        this.paint(buffer, imgCenter, atop, false);
    }

    public abstract void paint(BufferedImage buffer, Coords imgCenter,
                               boolean reverseY);

    public abstract void paint(BufferedImage buffer, Coords imgCenter,
                               AffineTransformOp atop, boolean reverseY);

    public abstract void setColor(Color c);

    public abstract void draw(Shape s);

    public abstract void drawIcon(Shape s);

    public abstract void fillIcon(Shape s);

    public abstract void drawActual(Shape s);

    public abstract void fillActual(Shape s);

    public abstract void fill(Shape s);

    public abstract void fill();

}
