/*
 * Draws the traced outline over the enlarged image. After the label paints its icon, each pair of
 * neighbouring points in the owner's list is joined by a yellow line. Points are centred on the
 * image with y pointing up, so drawLine shifts them by half the image size, flips y and multiplies
 * by CLOSEUP_SCALE to reach label pixels.
 */
package quaronia.tool.trace;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JLabel;

import obrolia.coords.Coords;
import obrolia.resource.ResourceBase;

public class TraceFrame$Closeup extends JLabel {
   private final TraceFrame owner;

   public TraceFrame$Closeup (TraceFrame frame) {
      owner = frame;
   }

   public void paint (Graphics g) {
      super.paint (g);
      if (TraceFrame.getPoints (owner) == null) return;

      boolean skipCheck = TraceFrame.invertFlag;
      int ptr = 0;
      // With n points, n-1 segments are drawn; when invertFlag is set, the first pass runs without
      // the bound test.
      while (skipCheck || ptr < TraceFrame.getPoints (owner).size () - 1) {
         skipCheck = false;
         drawLine ((Coords) TraceFrame.getPoints (owner).get (ptr),
            (Coords) TraceFrame.getPoints (owner).get (ptr + 1), g
         );
         ptr++;
      }
   }

   /**
    * Draws on the label's current graphics, so the line shows at once; a later paint redraws it
    * from the points list.
    */
   public void drawLine (Coords start, Coords end) {
      drawLine (start, end, getGraphics ());
   }

   public void drawLine (Coords start, Coords end, Graphics g) {
      boolean flag = TraceFrame.invertFlag;
      int iw = TraceFrame.getImageWidth (owner) / 2;
      int ih = TraceFrame.getImageHeight (owner) / 2;

      // Example with a 20 by 10 image: the point (3, 2) maps to ((3+10)*8, (-2+5)*8) = (104, 24).
      Point2D.Double p1 = new Point2D.Double ((start.getX () + iw) * TraceFrame.CLOSEUP_SCALE, (-start.getY () + ih) * TraceFrame.CLOSEUP_SCALE);
      Point2D.Double p2 = new Point2D.Double ((end.getX () + iw) * TraceFrame.CLOSEUP_SCALE, (-end.getY () + ih) * TraceFrame.CLOSEUP_SCALE);

      Line2D.Float curLine = new Line2D.Float (p1, p2);

      Graphics2D pen = (Graphics2D) g;
      pen.setColor (Color.yellow);
      pen.draw (curLine);

      // Each draw made while invertFlag is set adds to this counter, which the mouse adapter
      // checks.
      if (flag) {
         ResourceBase.invokeListenerCount++;
      }
   }


}
