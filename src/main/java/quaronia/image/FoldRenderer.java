/*
 * Draws a fold's bubble on a DrawingSurface and sends its state so that FoldRendererFactory can
 * rebuild it. The renderer holds its own age, and each paint call that draws advances it by one.
 * Fold.getMode and Fold.getRadius turn that age and maxAge into whether to draw, how large, and
 * how transparent. Since transmit sends the current age, a rebuilt copy resumes from the sender's
 * point in the animation.
 */
package quaronia.image;

import quaronia.entity.Fold;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * Draws the bubble of a fold: it grows to finalRadius as Fold.getRadius says, then fades until
 * maxAge. Age is counted in paint calls from the age it was sent with.
 */
public class FoldRenderer extends GraphicRenderer {
    /**
     * Tags the message that transmit writes; FoldRendererFactory.getSymbol returns this same
     * value, which pairs the two.
     */
    public static final MessageSymbol FOLD_RENDERER_SYMBOL
        = new MessageSymbol((byte) 107);

    /**
     * Base colour of both the fill and the outline; paint keeps its RGB and only changes the
     * alpha.
     */
    public static final Color BUBBLE_COLOR = new Color(150, 190, 255);

    private double finalRadius;

    /**
     * Advanced by paint, so it counts the frames drawn past the age the renderer was built with.
     */
    private int age;

    private int maxAge;


    public FoldRenderer(double finalRadius, int age, int maxAge) {
        this.finalRadius = finalRadius;
        this.age = age;
        this.maxAge = maxAge;
    }


    public double getFinalRadius() {
        return this.finalRadius;
    }


    public int getAge() {
        return this.age;
    }


    public int getMaxAge() {
        return this.maxAge;
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        // Nothing is drawn in destroy mode, and age is not advanced.
        if (Fold.getMode(this.age, this.maxAge) == Fold.DESTROY_MODE) {
            return;
        }
        double radius = Fold.getRadius(this.finalRadius, this.age, this.maxAge);
        // Opaque while growing, then the alpha falls with the remaining age.
        int alpha = 255;
        if (Fold.getMode(this.age, this.maxAge) == Fold.DEPLOY_MODE) {
            // Example: maxAge 100 and age 60 give 255 * 40 / 100 = 102.
            alpha = (int) (255.0 * (this.maxAge - this.age) / this.maxAge);
        }
        // (x - r, y + r) is the bubble's top-left corner while y points upward; getPointReverseY
        // maps it onto the surface's flipped axis. A location of (50, 40) with radius 10 gives
        // (40, 50) before mapping.
        Point2D corner = surface.getPointReverseY(new Point2D.Double(
            paintInfo.getLocation().getX() - radius,
            paintInfo.getLocation().getY() + radius));
        Ellipse2D.Double bubble = new Ellipse2D.Double(corner.getX(),
                                                       corner.getY(),
                                                       radius * 2.0,
                                                       radius * 2.0);
        surface.setRenderingHints(DrawingSurface.QUALITY_RENDERING_HINTS);
        // The fill takes a quarter of the alpha, so an opaque bubble is filled at 63 under a 255
        // outline.
        surface.setColor(new Color(BUBBLE_COLOR.getRed(),
                                   BUBBLE_COLOR.getGreen(),
                                   BUBBLE_COLOR.getBlue(),
                                   alpha / 4));
        surface.fill(bubble);
        surface.setColor(new Color(BUBBLE_COLOR.getRed(),
                                   BUBBLE_COLOR.getGreen(),
                                   BUBBLE_COLOR.getBlue(),
                                   alpha));
        surface.draw(bubble);
        // Restores the defaults so that later drawing on the same surface does not keep the
        // quality hints.
        surface.setRenderingHints(DrawingSurface.DEFAULT_RENDERING_HINTS);
        this.age++;
    }


    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        // The order is finalRadius, age and maxAge, which FoldRendererFactory reads back in the
        // same order.
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(FOLD_RENDERER_SYMBOL);
        mw.append(this.getFinalRadius());
        mw.append(this.getAge());
        mw.append(this.getMaxAge());
    }


}
