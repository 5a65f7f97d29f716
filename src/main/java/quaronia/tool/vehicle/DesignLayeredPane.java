/*
 * Desktop pane that serves as the design area and as the IDesignOffset for its components. It
 * reports a fixed size given at construction, by default the actual screen size from
 * ScreenManager. After any frame is brought to the front, one main internal frame is raised above
 * it again.
 */
package quaronia.tool.vehicle;

import quaronia.game.ScreenManager;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class DesignLayeredPane extends JDesktopPane implements IDesignOffset {
   private int width, height;
   private Coords offset = new CoordsDouble ();

   private JInternalFrame mainFrame;

   public DesignLayeredPane () {
      this (ScreenManager.getScreenManager ().getWidthActual (), ScreenManager.getScreenManager ().getHeightActual ());
   }

   public DesignLayeredPane (int width, int height) {
      setSize (width, height);
   }

   public void setSize (int width, int height) {
      super.setSize (width, height);
      // The stored size is what getWidth and getHeight return, and components use it to flip y.
      this.width = width;
      this.height = height;
      offset.set (0L, 0);
      offset.set (0L, 1);
   }

   public void setMainFrame (JInternalFrame frame) {
      add (frame);
      moveToFront (frame);
      mainFrame = frame;
   }

   public void moveToFront (JComponent com) {
      super.moveToFront (com);
      // Raising the main frame after any other keeps it on top; the null check covers calls made
      // before a main frame is set.
      if (mainFrame != null) super.moveToFront (mainFrame);
   }

   public Dimension getPreferredSize () {
      return new Dimension (width, height);
   }

   public Dimension getMaximumSize () {
      return getPreferredSize ();
   }

   public Dimension getMinimumSize () {
      return getPreferredSize ();
   }

   /**
    * Returns the stored size rather than the live bounds, so coordinate flips use the design size.
    */
   public int getWidth () {
      return width;
   }

   public int getHeight () {
      return height;
   }

   public Coords getOffset () {
      return offset.getImmutable ();
   }
}
