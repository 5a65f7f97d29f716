/*
 * Turns a click on the closeup into a traced point by reversing the mapping that drawing uses.
 */
package quaronia.tool.trace;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import obrolia.resource.ResourceBase;

class TraceFrame$TraceMouseAdapter extends MouseAdapter {
   private final TraceFrame owner;

   TraceFrame$TraceMouseAdapter (TraceFrame frame) {
      owner = frame;
   }

   public void mousePressed (MouseEvent evt) {
      boolean flag = TraceFrame.invertFlag;

      int x = evt.getX ();
      int y = evt.getY ();
      // Dividing by the scale, shifting by half the image size and flipping y gives the point:
      // with a 20 by 10 image, a click at (104, 24) becomes (13, 3), then (3, 2). Integer division
      // maps every click inside one 8-pixel cell to the same point.
      x /= TraceFrame.CLOSEUP_SCALE;
      y /= TraceFrame.CLOSEUP_SCALE;
      x -= TraceFrame.getImageWidth (owner) / 2;
      y = -(y - TraceFrame.getImageHeight (owner) / 2);
      TraceFrame.addPointTo (owner, x, y);

      // invertFlag is toggled only once the counter is non-zero.
      if (ResourceBase.invokeListenerCount != 0) {
         TraceFrame.invertFlag = !flag;
      }
   }


}
