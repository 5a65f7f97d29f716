package quaronia.image;

import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;
import obrolia.image.Azimuth;
import obrolia.image.ImageCache;
import obrolia.image.ImageCacheKey;
import obrolia.image.PaintInfo;
import obrolia.image.RenderKey;
import obrolia.image.SingleImageRenderer;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * This image renderer paints a barrier image tiled along one axis of the barrier.
 * If its width is greater than its height, we will paint the barrier horizontally,
 * otherwise we will paint it vertically.
 */
public class BarrierRenderer extends SingleImageRenderer {

    public final static  MessageSymbol BARRIER_RENDERER_MESSAGE_SYMBOL = new MessageSymbol((byte) 10);

    /**
     * Resource name of barrier image.
     */
    public final static String BARRIER_RESOURCE_ID = "";

    private double sizeX;

    private double sizeY;

    /**
     * Creates a new barrier renderer for a barrier that has the given size.
     *
     * @param sizeX the size (x-axis)
     * @param sizeY the size (y-axis)
     */
    public BarrierRenderer(double sizeX, double sizeY) {

        super(decodeString(""));

        this.sizeX = sizeX;

        this.sizeY = sizeY;

    }

    /**
     * Paints this object.
     *
     * @param ds the drawing surface
     * @param pi paint information
     * @throws Exception paint failed
     */
    public void paint(DrawingSurface ds, PaintInfo pi) throws Exception {

        if (!overlapsSurface(ds, pi)) return;

        ImageCacheKey key = getImageCacheKey(findScale(ds));

        ImageCache cache = getImageCache(key);

        Azimuth a = new Azimuth(this, pi.getAzimuth());

        a.getRadians();

        RenderKey k = getRenderKey(findScale(ds), a);

        BufferedImage src = null;

        src = cache.getImage(k);

        if (src == null && isRenderRequired()) {

            render(k);

            src = cache.getImage(k);

        }

        double axisLength = 0.0; // axis size of the barrier

        int axis = 0; // x-axis

        // If a barrier's size.x is greater than it's size.y, its axis is 0
        // (x-axis) and its axis length is size.x
        if (sizeX > sizeY) {

            axisLength = sizeX;

        } else {

            axis = 1; // y-axis

            axisLength = sizeY;

        }

        Coords p = pi.getLocation().copy();

        p.add(-(axisLength / 2), axis); // move to the striping point

        // add alignment offsets
        p.add(new CoordsDouble(0.0, 0.0));

        // calculate the number of tiles needed
        int tileCount = (int) axisLength / getImage().getWidth(null) + 1;

        // draw each tile
        for (int i = 0; i < tileCount; i++) {

            ds.paint(src, p.getImmutable());

            // move to the next tile point
            p.add(Math.round((double) getImage().getWidth(null)), axis); // move to the
                                                                         // next
                                                                         // striping
                                                                         // point

        }

    }

    /**
     * Returns true if this barrier overlaps the viewable surface.
     *
     * @param ds the surface to draw on
     * @param pi paint information
     * @return true if this barrier overlaps the viewable surface
     */
    private boolean overlapsSurface(DrawingSurface ds, PaintInfo pi) {

        double[] size = {

                   sizeX, sizeY

        };

        for (int i = 0; i < 2; i++) {

            if (!(pi.getLocation().position(i) + size[i] / 2 > ds.getImgLeastCorner().position(
                  i)))

                return false;

            if (!(pi.getLocation().position(i) - size[i] / 2 < ds.getImgMostCorner().position(
                  i)))

                return false;

        }

        return true;

    }

    public void transmit(MessageWriter messageWriter, MessageContext mc) throws Exception {

        MessageWriter mw = messageWriter.createMessage();

        mw.setSymbol(BARRIER_RENDERER_MESSAGE_SYMBOL);

        mw.append(sizeX);

        mw.append(sizeY);

    }

    private static String decodeString(String str) {

        char[] chars = str.toCharArray();

        int length = chars.length;
        if (length == 0) return "";

        char[] xorChars;

        int xorCode;

        for (int index1 = 0, maxLoop = length > 1 ? 0 : 1; 0 < maxLoop ||

             index1 < length;

             index1++) {

            switch (index1 % 5) {

                case 0:

                    xorCode = 57;

                    break;

                case 1:

                    xorCode = 49;

                    break;

                case 2:

                    xorCode = 89;

                    break;

                case 3:

                    xorCode = 41;

                    break;

                default:

                    xorCode = 33;

            }

            xorChars = chars;

            xorChars[index1] = (char) (xorChars[index1] ^ xorCode);

            maxLoop = 0;

        }

        return new String(chars);

    }

}
