/*
 * Base for a component that shows a subclass-supplied image, rotated by an azimuth and optionally
 * highlighted. Positions are converted between Swing's top-left, y-down placement and a
 * centre-based, y-up system whose height and offset come from the IDesignOffset given to
 * setOffsets. That object must be set before getCoords, setCoords or setXYEdge is called. The
 * component is sized as a square on the larger side of the image.
 */
package quaronia.tool.vehicle;

import quaronia.vehicle.module.XYEdge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.image.ImageRenderer;

public abstract class DesignComponent extends JComponent {
   private double azimuth = 0;
   private boolean highlight;

   private IDesignOffset offsets;

   public DesignComponent () {}

   public void setOffsets (IDesignOffset offsets) {
      this.offsets = offsets;
   }

   public void setHighlight (boolean highlight) {
      this.highlight = highlight;
      repaint ();
   }

   public boolean isHighlight () {
      return highlight;
   }

   public abstract BufferedImage getImage () throws Exception;

   public Coords getCoords () {
      int x = getX () + getWidth () / 2;
      // Returns the centre with y measured up from the bottom: with height 600, a 40 by 40
      // component at (100, 200) gives (120, 380).
      int y = offsets.getHeight () - (getY () + getHeight () / 2);
      return new CoordsDouble (x, y);
   }

   public void setCoords (Coords coord) {
      try {
         // Reverses getCoords and adds the offset, centring with the current width and height; the
         // new size comes from the image. If the image cannot be loaded, the component falls back
         // to 40 by 40 at the origin.
         setBounds (
            (int) (coord.getX () - getWidth () / 2) + (int) offsets.getOffset ().getX (),
            offsets.getHeight () - ((int) coord.getY () + getHeight () / 2) + (int) offsets.getOffset ().getY (),
            getImage ().getWidth (null),
            getImage ().getHeight (null)
         );
      } catch (Exception e) {
         e.printStackTrace ();
         setBounds (0, 0, 40, 40);
      }
   }

   public void setXYEdge (XYEdge edge) {
      // Centres on the edge's point with y flipped; unlike setCoords, it adds no offset and leaves
      // the size unchanged.
      setLocation (edge.getX () - getWidth () / 2, offsets.getHeight () - (edge.getY () + getHeight () / 2));
      setAzimuth (edge.getAzimuth ());
   }

   public void setAzimuth (int theta) {
      // Degrees are converted to radians, so 90 becomes PI/2.
      azimuth = Math.PI * theta / 180.0D;
   }

   public double getAzimuth () {
      return azimuth;
   }

   public void paint (Graphics g) {
      try {
         Graphics2D g2 = (Graphics2D) g;
         int w = getImage ().getWidth ();
         int h = getImage ().getHeight ();
         int size = Math.max (w, h);

         AffineTransform at = new AffineTransform ();
         // The translate is applied to the image first, centring it in the square, and the
         // rotation then turns it about the square's centre.
         at.rotate (azimuth, size / 2, size / 2);
         at.translate ((size - w) / 2.0, (size - h) / 2.0);

         AffineTransformOp op = new AffineTransformOp (at, ImageRenderer.RENDER_HINTS);
         g2.drawImage (getImage (), op, 0, 0);

         if (isHighlight ()) {
            // Translucent dark blue fill, then a blue border along the square's four edges.
            g2.setColor (new Color (0, 0, 102, 102));
            g2.fillRect (0, 0, size, size);
            g2.setColor (new Color (0xFF));
            g2.drawLine (0, 0, size, 0);
            g2.drawLine (0, 0, 0, size);
            g2.drawLine (size - 1, size - 1, 0, size - 1);
            g2.drawLine (size - 1, size - 1, size - 1, 0);
         }
      } catch (Exception e) {
         e.printStackTrace ();
      }
   }

   public Dimension getPreferredSize () {
      try {
         // Falls back to 100 by 100 when the image cannot be read, including errors that are not
         // Exceptions.
         int size = Math.max (getImage ().getWidth (null), getImage ().getHeight (null));
         return new Dimension (size, size);
      } catch (Exception e) {
         return new Dimension (100, 100);
      } catch (Throwable e) {
         return new Dimension (100, 100);
      }
   }

   public Dimension getMinimumSize () {
      // Minimum, maximum and preferred sizes all match, so layouts keep the square size.
      return getPreferredSize ();
   }

   public Dimension getMaximumSize () {
      return getPreferredSize ();
   }
}
