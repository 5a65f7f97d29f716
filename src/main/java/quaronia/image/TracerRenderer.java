/*
 * Draws a short tracer streak behind a moving object, from a point near the middle of its last
 * step to its current location. The stroked outline of that segment is drawn with quality
 * rendering hints, which are reset to the defaults afterwards. transmit sends the width and colour
 * for TracerRendererFactory to read back.
 */
package quaronia.image;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class TracerRenderer extends GraphicRenderer {
    public static final MessageSymbol TRACER_RENDERER_SYMBOL
        = new MessageSymbol((byte) 'f');

    private Color color;

    private double width;


    public TracerRenderer(double width, Color color) {
        this.color = color;
        this.width = width;
    }


    public Color getColor() {
        return this.color;
    }


    public double getWidth() {
        return this.width;
    }


    /**
     * The stroke width is in the units of the Y-flipped surface points; no scale is applied here.
     */
    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        surface.setColor(this.getColor());

        Coords tmp = null;
        Coords midPt = null;
        Coords distTraveled = null;

        tmp = paintInfo.getPreviousLocation().copy();

        // Start of the streak: halfway between the previous and the current location.
        midPt = Coords.findMidpoint(paintInfo.getLocation(), tmp);

        // When the object has moved, half of the surface's distance travelled is added. For
        // example, previous (0,0), current (10,0) and distance (4,0) give a start of (5,0) +
        // (2,0), which is (7,0).
        if (!paintInfo.getLocation().equals(paintInfo.getPreviousLocation())) {
            distTraveled = surface.getDistTraveled().copy();
            distTraveled.divide(2);

            midPt.add(distTraveled);
        }

        Point2D.Double startPt = new Point2D.Double(midPt.getX(),
                                                    midPt.getY());
        Point2D.Double endPt = new Point2D.Double(paintInfo.getLocation()
            .getX(), paintInfo.getLocation().getY());

        Point2D start = surface.getPointReverseY(startPt);
        Point2D end = surface.getPointReverseY(endPt);

        Line2D.Double beam = new Line2D.Double(start, end);

        BasicStroke stroke = new BasicStroke((float) this.getWidth(),
                                             BasicStroke.CAP_ROUND,
                                             BasicStroke.JOIN_ROUND);

        // CAP_ROUND rounds both ends of the streak.
        Shape outlineBeam = stroke.createStrokedShape(beam);

        surface.setRenderingHints(DrawingSurface.QUALITY_RENDERING_HINTS);

        // draw, not fill, so only the outline of the stroked band is painted.
        surface.draw(outlineBeam);

        surface.setRenderingHints(DrawingSurface.DEFAULT_RENDERING_HINTS);

    }


    /**
     * Width and then RGB, in the order TracerRendererFactory reads them.
     */
    public void transmit(MessageWriter messageWriter,
                         MessageContext context) throws Exception {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(TRACER_RENDERER_SYMBOL);
        mw.append(this.getWidth());
        mw.append(this.getColor().getRGB());
    }


}
