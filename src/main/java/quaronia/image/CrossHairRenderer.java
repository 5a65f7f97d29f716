/*
 * Renders a cross-hair marker whose size follows the drawing surface's icon scale: a filled image,
 * an outline and a centred plus sign. isRenderRequired always returns true. Images are cached per
 * scale under azimuth zero. initializeCache allocates a base image, passes it to createScaled,
 * which builds a new image through createImage, and stores the result. transmit writes no message.
 */
package quaronia.image;

import quaronia.game.ScreenManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import obrolia.draw.DrawingSurface;
import obrolia.image.Azimuth;
import obrolia.image.ImageCache;
import obrolia.image.ImageCacheKey;
import obrolia.image.ImageRenderer;
import obrolia.image.RenderKey;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;

public class CrossHairRenderer extends ImageRenderer {

    public static final Color DEFAULT_COLOR = new Color(102);

    public static final Color DEFAULT_BORDER_COLOR = new Color(204);

    public static final double DEFAULT_RADIUS = 5.0;

    public int getPoints() {

        return 1;

    }

    public boolean isRenderRequired() {

        return true;

    }

    public int findScale(DrawingSurface ds) {

        return ds.getIconScale();

    }

    public ImageCacheKey getImageCacheKey(int iconScale) {

        return new CrossHairRenderer$CrossHairCacheKey(this, iconScale);

    }

    public RenderKey getRenderKey(int iconScale, Azimuth azimuth) {

        return new RenderKey(iconScale, azimuth);

    }

    public void initializeCache(
          ImageCache cache,
          int iconScale)

          throws Exception {

        // The base size multiplies the radius by the raw scale: scale 2 gives a 20 by 20 image,
        // with a minimum of 1 pixel.
        int imgWidth = (int) (DEFAULT_RADIUS * iconScale * 2);

        if (imgWidth < 1) imgWidth = 1;

        BufferedImage baseImage =

              ScreenManager.getScreenManager().createCompatibleImage(
                    imgWidth,
                    imgWidth);

        // Only azimuth 0 is cached, so one image serves every rotation at a given scale.
        RenderKey key = new RenderKey(iconScale, new Azimuth(this, 0));

        BufferedImage image = createScaled(baseImage, iconScale);

        cache.setImage(key, image);

    }

    public BufferedImage createScaled(BufferedImage baseImage, int iconScale) {

        return createImage(iconScale);

    }

    public BufferedImage createImage(int iconScale) {

        // calculate the radius and the image size
        double radius = DEFAULT_RADIUS * (iconScale / 100.0) - 1;

        // Scale 200 gives radius 5 * 2 - 1 = 9 and an 18 pixel image; any scale below 40 yields a
        // width under 2 and ends at 1 pixel.
        int imgWidth = (int) (radius * 2);

        if (imgWidth < 1) imgWidth = 1;

        // create a base image to cache.
        BufferedImage image =

              ScreenManager.getScreenManager().createCompatibleImage(
                    imgWidth,
                    imgWidth);

        Graphics2D graphics = (Graphics2D) image.getGraphics();

        double x1;

        double y1;

        x1 = radius; // centre of x axis

        y1 = radius; // centre of y axis

        // calculate the filled background and the border outline

        final Rectangle2D.Double background = new Rectangle2D.Double(

              0, // x

              0, // y

              radius * 2 * 2, // width

              radius * 2 * 2); // height

        // The outline spans the image from 0 to twice the radius, tracing its edges.
        final Rectangle2D.Double border = new Rectangle2D.Double(

              0, // x

              0, // y

              radius * 2, // width

              radius * 2); // height

        graphics.setColor(DEFAULT_COLOR);

        // The background rectangle is twice the image size, so the fill covers the whole image.
        graphics.fill(background);

        graphics.setColor(DEFAULT_BORDER_COLOR);

        graphics.draw(border);

        // draw the cross-hairs

        final double tick = radius * 0.25;

        // Each arm reaches a quarter of the radius either side of the centre: at radius 9 that is
        // 2.25 pixels around point 9, 9.
        graphics.draw(new Line2D.Double(x1, y1 - tick, x1, y1 + tick));

        graphics.draw(new Line2D.Double(x1 - tick, y1, x1 + tick, y1));

        return image;

    }

    /**
     * Writes nothing, so no size or other data is sent for this renderer.
     */
    public void transmit(MessageWriter mw, MessageContext mc) throws Exception {

    }

}
