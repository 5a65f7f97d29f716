/*
 * Animates a burst of sparks that fly out from a point and fade over a fixed number of frames. The
 * first paint call spawns 15 sparks at the paint location, each with a random direction and speed.
 * Every paint call then draws each spark as a single point, moves it one step, and counts down the
 * remaining time to live. The colour blends from white towards END_COLOR as that count falls, and
 * painting stops once the elapsed fraction passes 1.
 */
package quaronia.image;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class SparkRenderer extends GraphicRenderer {
    /**
     * Number of sparks spawned in one burst.
     */
    public static final int SPARK_SIZE = 15;

    public final static MessageSymbol SPARK_RENDERER_SYMBOL
        = new MessageSymbol((byte) 23);

    private double spread;

    /**
     * Lifetime in frames as given to the constructor; the base for the elapsed fraction.
     */
    private int initialTimeToLive;

    /**
     * Frames left; decremented once per paint call and allowed to go negative.
     */
    private int timeToLive;

    private int count;

    /**
     * Null until the first paint call; holds Sparkel objects after that.
     */
    private List sparkels;


    public SparkRenderer(double spread, int timeToLive) {
        this.sparkels = null;
        this.count = 0;
        this.spread = spread;
        this.initialTimeToLive = timeToLive;
        this.timeToLive = timeToLive;
        this.count = 0;
    }


    /**
     * Called only while sparkels is null, so the burst is created once, at the first painted
     * location.
     */
    private void spawnSparkels(Coords location) {
        this.sparkels = new ArrayList(SPARK_SIZE);
        for (int i = 0; i < SPARK_SIZE; i++) {
            this.sparkels.add(this.createSparkel(location));
        }
    }


    private Sparkel createSparkel(Coords location) {
        // Speed is at most spread divided by the frames left. At spawn time that equals the full
        // lifetime, so a spark covers up to spread over the burst's life.
        double initSpd = Math.random() * this.getSpread()
                         / this.getTimeToLive();
        double initAz = 2 * Math.PI * Math.random();
        return new Sparkel(location, initSpd, initAz);
    }


    public Color getColor() {
        return Color.white;
    }


    public Color getEndColor() {
        return END_COLOR;
    }


    public double getSpread() {
        return this.spread;
    }


    public int getTimeToLive() {
        return this.timeToLive;
    }


    public int getCount() {
        return this.count;
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo) {
        if (this.sparkels == null) {
            this.spawnSparkels(paintInfo.getLocation());
        }

        Color startColor = this.getColor();
        Color endColor = this.getEndColor();
        Color currentSpkColor = startColor;

        // Fraction of the lifetime used so far, from 0 at the first paint. For example, with a
        // lifetime of 10, paint 11 sees timeToLive 0 and a fraction of 1.
        double elapsedFraction = Math.abs((this.timeToLive
                                  - (double) this.initialTimeToLive)
                                 / (double) this.initialTimeToLive);

        // Once the fraction exceeds 1, paint returns before drawing or decrementing, so the burst
        // stays hidden.
        if (elapsedFraction > 1) {
            return;
        }

        // Each channel moves linearly from the start colour towards the end colour. At fraction
        // 0.5, red is 255 + (int)(-127.5), which is 128, and blue is 255 + (int)(-111), which is
        // 144.
        int red = startColor.getRed()
                  + (int) (elapsedFraction * (endColor.getRed() - startColor.getRed()));
        int green = startColor.getGreen()
                    + (int) (elapsedFraction
                             * (endColor.getGreen() - startColor.getGreen()));
        int blue = startColor.getBlue()
                   + (int) (elapsedFraction
                            * (endColor.getBlue() - startColor.getBlue()));
        int alpha = startColor.getAlpha()
                    + (int) (elapsedFraction
                             * (endColor.getAlpha() - startColor.getAlpha()));

        currentSpkColor = new Color(red, green, blue, alpha);

        surface.setColor(currentSpkColor);
        for (int i = 0; i < this.sparkels.size(); i++) {
            Sparkel sparkel = (Sparkel) this.sparkels.get(i);
            Point2D trans = new Point2D.Double(sparkel.location.getX(),
                                               sparkel.location.getY());
            trans = surface.getPointReverseY(trans);
            // A line from a point to itself marks one spot on the surface.
            surface.draw(new Line2D.Double(trans, trans));
            // Moving after drawing means the first frame shows every spark at the spawn point.
            sparkel.update();
        }
        this.timeToLive--;
    }


    /**
     * Sends the spread and the current frames left, which SparkRendererFactory uses as the new
     * renderer's lifetime.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context) {
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(SparkRenderer.SPARK_RENDERER_SYMBOL);
        mw.append(this.getSpread());
        mw.append(this.getTimeToLive());
    }


    /**
     * One spark: a position that advances by a fixed velocity on each update.
     */
    public class Sparkel {
        public Coords location;

        public Coords velocity;


        /**
         * The location is copied so that sparks moving do not change the shared spawn point.
         */
        public Sparkel(Coords location, double velocity, double azimuth) {
            this.location = location.copy();
            this.velocity = new CoordsDouble(0.0, 0.0);
            this.velocity.increase(azimuth, velocity);
        }


        public void update() {
            this.location.add(this.velocity);
        }


    }

    /**
     * Target colour: red and green fall to 0, blue to 33, and alpha stays 255.
     */
    private final static Color END_COLOR = new Color(0, 0, 33, 255);

}
