/*
 * Abstract base for objects that paint themselves onto a DrawingSurface, with shared AWT
 * rendering-hint sets and a helper for screen-compatible images. Subclasses implement paint. The
 * caching hooks default to no cache: hasCache and needsRendering return false and render returns
 * null. isGreaterThan always returns true, and getVirtualCenter returns Coords.CENTER. As an
 * ICompassPoints it reports 32 directions and ignores setPoints, so an Azimuth built on it has
 * steps of 2π/32.
 */
package obrolia.image;

import quaronia.game.ScreenManager;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;
import obrolia.message.IMessageTransmitter;

public abstract class GraphicRenderer implements IMessageTransmitter, ICompassPoints {
    public static RenderingHints RENDER_HINTS = new RenderingHints(
            RenderingHints.KEY_INTERPOLATION,
            RenderingHints.VALUE_INTERPOLATION_BILINEAR);

    public static final RenderingHints DEFAULT_RENDERING_HINTS = getDefaultRenderingHints();

    public static final RenderingHints QUALITY_RENDERING_HINTS = getQualityRenderingHints();

    public static boolean enabled;

    static {
        // Static initialisers run in text order, so this replaces the map built at the field. The
        // new map keeps bilinear interpolation and adds alpha, antialias, colour, dither and
        // fractional-metrics keys.
        RENDER_HINTS = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        RENDER_HINTS
                .put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        RENDER_HINTS.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);
        RENDER_HINTS.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_SPEED);
        RENDER_HINTS.put(RenderingHints.KEY_DITHERING,
                RenderingHints.VALUE_DITHER_ENABLE);
        RENDER_HINTS.put(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    }

    /**
     * Resolved when the class loads. The default screen device lookup throws HeadlessException on
     * a headless JVM, which makes class initialisation fail.
     */
    private static GraphicsConfiguration graphicsConfiguration = GraphicsEnvironment
            .getLocalGraphicsEnvironment().getDefaultScreenDevice()
            .getDefaultConfiguration();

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
        rh.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        rh.put(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        return rh;
    }

    public static BufferedImage createCompatibleImage(int width, int height) {
        // Sizes below 1 are raised to 1, so a 0 × −5 request yields a 1 × 1 image. BITMASK
        // transparency lets each pixel be only fully opaque or fully transparent.
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }
        return ScreenManager.getScreenManager()
                .createCompatibleImage(width, height, Transparency.BITMASK);
    }

    public abstract void paint(DrawingSurface surface, PaintInfo info)
    		throws Exception;

    public boolean isGreaterThan(int altitude, DrawingSurface controller) {
        return true;
    }

    public RenderLock render(RenderKey renderKey) throws Exception {
        return null;
    }

    public boolean hasCache() {
        return false;
    }

    public boolean needsRendering(RenderKey renderKey) throws Exception {
        return false;
    }

    public int getPoints() {
        return 32;
    }

    public void setPoints(int o) {
    }

    public Coords getVirtualCenter() {
        return Coords.CENTER;
    }
}
