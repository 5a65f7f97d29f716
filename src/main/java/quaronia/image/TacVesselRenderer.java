/*
 * Draws a vessel icon shaped like a notched arrowhead, scaled by the surface's icon scale and
 * pointed along the object's azimuth. The shape is built around the origin, rotated and then moved
 * to the transformed screen point. It is filled when isFill is true and then outlined. The message
 * holds only the symbol.
 */
package quaronia.image;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class TacVesselRenderer extends GraphicRenderer {
    public static final MessageSymbol TAC_VESSEL_RENDERER_MESSAGE_SYMBOL
        = new MessageSymbol((byte) 'x');

    public static final Color DEFAULT_COLOR = new Color(0x000000CC);

    public static final Color DEFAULT_FILL_COLOR = new Color(0x00000099);

    /**
     * Full height and width of the arrowhead before icon scaling.
     */
    public static final float DEFAULT_DIM = 10.0f;


    /**
     * Always true, so paint always fills before outlining.
     */
    public boolean isFill() {
        return true;
    }


    public Color getColor() {
        return DEFAULT_COLOR;
    }


    public Color getFillColor() {
        return DEFAULT_FILL_COLOR;
    }


    public float getDim() {
        return DEFAULT_DIM;
    }


    /**
     * The points are the tip (0,-h), the right corner (h,h), a notch at the origin and the left
     * corner (-h,h), where h is half of dim. For example, dim 10 gives a tip at (0,-5).
     */
    private Shape createTriangle(float dim) {
        GeneralPath gp = new GeneralPath();
        dim /= 2.0f;
        gp.moveTo(0.0f, -dim);
        gp.lineTo(dim, dim);
        gp.lineTo(0.0f, 0.0f);
        gp.lineTo(-dim, dim);
        gp.lineTo(0.0f, -dim);
        return gp;
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        Point2D unscaled = surface.getPointReverseY(new Point2D.Double(
            paintInfo.getLocation().getX(),
            paintInfo.getLocation().getY()));
        Point2D scaled = surface.transformPoint(unscaled);
        float dim = this.getDim();
        float iconScale = surface.getFloatIconScale();
        Shape triangle = this.createTriangle(dim * iconScale);

        // The angle goes straight to getRotateInstance, so azimuth is taken in radians.
        AffineTransform rotateTrans = AffineTransform
            .getRotateInstance(paintInfo.getAzimuth());
        AffineTransform translateTrans = AffineTransform
            .getTranslateInstance(scaled.getX(), scaled
                .getY());
        // Rotating first turns the shape about its notch at the origin. Translating first would
        // swing it about the surface origin instead.
        triangle = rotateTrans.createTransformedShape(triangle);
        triangle = translateTrans.createTransformedShape(triangle);

        if (this.isFill()) {
            surface.setColor(this.getFillColor());
            surface.fillIcon(triangle);
        }
        surface.setColor(this.getColor());
        surface.drawIcon(triangle);
    }


    /**
     * Only the symbol is sent; the factory needs no fields.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(TAC_VESSEL_RENDERER_MESSAGE_SYMBOL);
    }


}
