/*
 * Undoes the last traced point when U or u is pressed: the final point is removed and the frame
 * repainted, so the closeup redraws without that segment.
 */
package quaronia.tool.trace;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class TraceFrame$TraceKeyListener extends KeyAdapter {
   private final TraceFrame owner;

   public TraceFrame$TraceKeyListener (TraceFrame frame) {
      owner = frame;
   }

   public void keyPressed (KeyEvent evt) {
      if (evt.getKeyChar () != 'u' && evt.getKeyChar () != 'U') return;
      // An empty list leaves nothing to undo.
      if (TraceFrame.getPoints (owner).size () < 1) return;

      TraceFrame.getPoints (owner).remove (TraceFrame.getPoints (owner).size () - 1);
      owner.repaint ();
   }


}
