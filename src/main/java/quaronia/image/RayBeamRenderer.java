/*
 * Draws a straight energy beam from an object's location, and encodes its settings into a message
 * for the matching factory to rebuild. Each paint call draws a random flicker factor that dims the
 * beam's alpha and, when the terminator flag is set, sizes a disc at the beam's far end. transmit
 * writes range, width, intensity, colour and the terminator flag, and RayBeamRendererFactory reads
 * them back in that same order.
 */
package quaronia.image;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class RayBeamRenderer extends GraphicRenderer {
    /**
     * Message symbol that RayBeamRendererFactory registers, so received messages with it are
     * rebuilt as beams.
     */
    public final static MessageSymbol RAY_BEAM_RENDERER_SYMBOL
        = new MessageSymbol((byte) 105);

    /**
     * Byte values that carry the terminator flag in a message.
     */
    public final static byte DRAW_TERMINATOR_TRUE = 1;

    public final static byte DRAW_TERMINATOR_FALSE = 0;

    /**
     * Base alpha of 204, before flicker and intensity scale it.
     */
    public static final int TRANSPARENCY = (int) (51 * 4.0f);

    /**
     * Length of the beam, in the same units as the paint location.
     */
    private double range;

    private float width;

    private double intensity;

    private Color color;

    /**
     * When true, paint adds a disc at the end of the beam. It is not set by the constructor.
     */
    private boolean drawTerminator;


    public RayBeamRenderer(double range, float width,
                           double intensity, Color color) {
        this.range = range;
        this.width = width;
        this.intensity = intensity;
        this.color = color;
    }


    public double getRange() {
        return this.range;
    }


    public Color getColor() {
        return this.color;
    }


    public float getWidth() {
        return this.width;
    }


    public double getIntensity() {
        return this.intensity;
    }


    public void setDrawTerminator(boolean drawTerminator) {
        this.drawTerminator = drawTerminator;
    }


    public boolean getDrawTerminator() {
        return this.drawTerminator;
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo)
        throws Exception {
        // One flicker value per frame is shared by the beam alpha and the terminator size, so the
        // two pulse together.
        double flicker = this.flicker();
        // Alpha is 204 times flicker times intensity, truncated. For example, flicker 0.7 and
        // intensity 1.0 give (int) 142.8, which is 142.
        Color beamColor = new Color(
            clampComponent(this.color.getRed()),
            clampComponent(this.color.getGreen()),
            clampComponent(this.color.getBlue()),
            (int) (TRANSPARENCY * flicker * this.getIntensity()));
        Coords start = paintInfo.getLocation();
        Coords end = paintInfo.getLocation().copy();
        // The end point is the start advanced by range along the azimuth. The start is copied
        // first so that the paint location itself is not moved.
        end.increase(paintInfo.getAzimuth(), this.range);

        Point2D.Double startLoc = new Point2D.Double(start.getX(),
                                                     start.getY());
        Point2D.Double endLoc = new Point2D.Double(end.getX(),
                                                   end.getY());

        // Both ends go through getPointReverseY so that the beam uses the surface's flipped Y
        // axis.
        Point2D transformedStart = surface.getPointReverseY(startLoc);
        Point2D transformedEnd = surface.getPointReverseY(endLoc);

        Line2D.Double beam = new Line2D.Double(transformedStart,
                                               transformedEnd);

        // CAP_SQUARE extends the stroke half a width past each end of the line.
        BasicStroke stroke = new BasicStroke(this.getWidth(),
                                             BasicStroke.CAP_SQUARE,
                                             BasicStroke.JOIN_ROUND);

        // The stroke outline is filled rather than drawn, which gives a solid band of the given
        // width.
        Shape outlineBeam = stroke.createStrokedShape(beam);

        surface.setColor(beamColor);
        surface.setRenderingHints(DrawingSurface.QUALITY_RENDERING_HINTS);
        surface.fill(outlineBeam);

        if (this.getDrawTerminator()) {
            // Disc diameter is width times 10 times flicker. For example, width 2 and flicker 0.5
            // give a diameter of 10, offset by 5 so that the disc is centred on the end point.
            double endPtDim = (this.getWidth() * (10.0 * flicker));
            double endPtOffset = endPtDim / 2.0;
            Ellipse2D.Double endPt = new Ellipse2D.Double(transformedEnd.getX()
                    - endPtOffset, transformedEnd.getY() - endPtOffset,
                    endPtDim, endPtDim);
            surface.fill(endPt);
        }
        surface.setRenderingHints(DrawingSurface.DEFAULT_RENDERING_HINTS);
    }


    /**
     * Caps a colour component at 255.
     */
    private static int clampComponent(int component) {
        return component > 255 ? 255 : component;
    }


    /**
     * Field order here must match the reads in RayBeamRendererFactory.create.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(RAY_BEAM_RENDERER_SYMBOL);
        mw.append(this.getRange());
        mw.append(this.getWidth());
        mw.append(this.getIntensity());
        mw.append(this.getColor().getRGB());
        // The boolean is sent as one byte using the two constants above.
        byte drawTerm = this.getDrawTerminator() ? DRAW_TERMINATOR_TRUE
                        : DRAW_TERMINATOR_FALSE;
        mw.append(drawTerm);
    }


    /**
     * Math.random() lies in [0, 1), so the result lies in (0.4, 1].
     */
    public double flicker() {
        return 1 - .6 * Math.abs(Math.random());
    }


}
