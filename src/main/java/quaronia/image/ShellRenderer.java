/*
 * Paints a solid disc of a given radius and colour at an object's location, and sends radius and
 * colour in a message that ShellRendererFactory reads back. isGreaterThan compares the disc's
 * scaled diameter with a pixel size.
 */
package quaronia.image;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class ShellRenderer extends GraphicRenderer {
    private Color color;

    /**
     * Message symbol that ShellRendererFactory registers for this renderer.
     */
    public static final MessageSymbol SHELL_RENDERER_SYMBOL
        = new MessageSymbol((byte) 'z');

    private double radius;


    /**
     * Builds the colour from a packed RGB int; the alpha byte is ignored, so the colour is opaque.
     */
    public ShellRenderer(double radius, int rgb) {
        this(radius, new Color(rgb));
    }


    public ShellRenderer(double radius, Color color) {
        this.color = color;
        this.radius = radius;
    }


    public Color getColor() {
        return this.color;
    }


    public double getRadius() {
        return this.radius;
    }


    /**
     * True when the diameter times the surface's float scale exceeds pixelSize. For example,
     * radius 3 and scale 0.5 give 3, which exceeds a pixelSize of 2.
     */
    public boolean isGreaterThan(int pixelSize, DrawingSurface surface) {
        return (this.radius * 2 * surface.getFloatScale()) > pixelSize;
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        // Offsets the location by the radius so that the ellipse's box starts at the corner, not
        // the centre. Y is reversed below, so the top corner lies at y + radius.
        Point2D loc = new Point2D.Double(paintInfo.getLocation().getX()
                                         - this.radius,
                                         paintInfo.getLocation().getY()
                                         + this.radius);

        Point2D transLoc = surface.getPointReverseY(loc);

        // The box is twice the radius, so the disc is centred on the original location.
        double dim = this.radius * 2.0;

        Ellipse2D.Double planet = new Ellipse2D.Double(transLoc.getX(),
                                                       transLoc.getY(),
                                                       dim,
                                                       dim);
        surface.setColor(this.getColor());
        surface.fill(planet);
    }


    /**
     * Radius and then RGB are written, in the order ShellRendererFactory reads them.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(ShellRenderer.SHELL_RENDERER_SYMBOL);
        mw.append(this.getRadius());
        mw.append(this.getColor().getRGB());
    }


}
