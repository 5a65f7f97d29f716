/*
 * Draws a fixed-size square icon at an object's location: a filled square with an outline in a
 * second colour. The size follows the surface's icon scale, not its map scale. The message carries
 * only the symbol, since the renderer has no state to send.
 */
package quaronia.image;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class TacShellRenderer extends GraphicRenderer {
    public static final MessageSymbol TAC_SHELL_RENDERER_SYMBOL
        = new MessageSymbol((byte) 124);

    /**
     * new Color(int) ignores the top byte, so both default colours are opaque.
     */
    public static final Color DEFAULT_COLOR = new Color(0x00FF0000);

    public static final Color DEFAULT_FILL_COLOR = new Color(0x00330000);

    /**
     * Half the side of the square, before icon scaling.
     */
    public static final double DEFAULT_RADIUS = 1.5;


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        // The location is Y-flipped and then passed through transformPoint to get the icon's
        // centre on the surface.
        Point2D unscaled = surface.getPointReverseY(new Point2D.Double(
            paintInfo.getLocation().getX(),
            paintInfo.getLocation().getY()));
        Point2D scaled = surface.transformPoint(unscaled);
        // For example, icon scale 2 gives radius 3 and side 6.
        double radius = DEFAULT_RADIUS * surface.getFloatIconScale();
        double dim = Math.round(radius * 2.0);
        double xval = scaled.getX() - radius;
        double yval = scaled.getY() - radius;

        // The corner and side are rounded to whole units.
        Rectangle2D.Double rect = new Rectangle2D.Double(Math.round(xval),
                                                         Math.round(yval),
                                                         dim,
                                                         dim);
        // Fill goes first, so the outline is drawn on top of it.
        surface.setColor(DEFAULT_FILL_COLOR);
        surface.fillIcon(rect);
        surface.setColor(DEFAULT_COLOR);
        surface.drawIcon(rect);
    }


    /**
     * Only the symbol is sent; TacShellRendererFactory builds a default renderer from it.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(TAC_SHELL_RENDERER_SYMBOL);
    }


}
