/*
 * Main window of a tool for tracing an outline over an image. The file menu opens an image, shown
 * CLOSEUP_SCALE times larger in a scrollable closeup label. Mouse clicks append points, U removes
 * the last one, and saving writes the points as XML built from a segment hull. The points list is
 * the shared state: the closeup, key listener and mouse adapter reach it, and the image size,
 * through the static package-level accessors. Opening an image clears the points, so a trace
 * belongs to one image.
 */
package quaronia.tool.trace;

import quaronia.environment.shape.SegmentHullBuilder;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.BuilderFactory;

public class TraceFrame extends JFrame implements ActionListener {
   public static final String OPEN = "";
   public static final String SAVE = "";
   public static final String EXIT = "";

   /**
    * Each image pixel becomes an 8 by 8 block in the closeup; both drawing and click handling
    * convert coordinates with this factor.
    */
   public static final int CLOSEUP_SCALE = 8;
   public static final int DEFAULT_COLOR_MODEL = BufferedImage.TYPE_BYTE_INDEXED;

   private File file;
   private int imageWidth, imageHeight;
   private JFileChooser fileChooser;
   /**
    * Coords in click order; neighbouring entries form the traced segments.
    */
   private List points;
   private TraceFrame$Closeup closeup;

   public TraceFrame () {
      buildUi ();
   }

   private void buildUi () {
      closeup = new TraceFrame$Closeup (this);

      closeup.addMouseListener (new TraceFrame$TraceMouseAdapter (this));
      closeup.addKeyListener (new TraceFrame$TraceKeyListener (this));

      getContentPane ().add (new JScrollPane (closeup));
      // The key listener is added to both the label and the frame, so undo works whichever one has
      // focus.
      addKeyListener (new TraceFrame$TraceKeyListener (this));
      points = new ArrayList ();

      JMenuBar jmb = new JMenuBar ();

      // Menu labels and action commands come from xorString, and actionPerformed compares against
      // the same calls, so an item's command must match the branch it is meant to trigger.
      JMenu fileMenu = new JMenu (xorString (""));
      JMenuItem menuItem = new JMenuItem (xorString (""));
      menuItem.addActionListener (this);
      menuItem.setActionCommand (xorString (""));

      JMenuItem menuItem1 = new JMenuItem (xorString (""));
      menuItem1.addActionListener (this);
      menuItem1.setActionCommand (xorString (""));

      JMenuItem menuItem2 = new JMenuItem (xorString (""));
      menuItem2.addActionListener (this);
      menuItem2.setActionCommand (xorString (""));

      fileMenu.add (menuItem);
      fileMenu.add (menuItem1);
      fileMenu.add (menuItem2);

      jmb.add (fileMenu);
      setJMenuBar (jmb);
   }

   public void actionPerformed (ActionEvent evt) {
      // Commands are tested in the order open, save, exit, and the first match wins.
      if (xorString ("").equals (evt.getActionCommand ())) {
         chooseOpenFile ();
         return;
      }

      if (xorString ("").equals (evt.getActionCommand ())) {
         chooseSaveFile ();
         return;
      }

      if (xorString ("").equals (evt.getActionCommand ())) {
         System.exit (0);
         return;
      }
   }

   private void chooseOpenFile () {
      // One chooser is created on first use and shared by open and save.
      if (fileChooser == null)
         fileChooser = new JFileChooser (new File (""));

      int val = fileChooser.showOpenDialog (this);
      if (val != JFileChooser.APPROVE_OPTION) return;

      File f = fileChooser.getSelectedFile ();
      if (f == null) return;

      doOpen (f);
   }

   public void doOpen (File f) {
      try {
         // The image size comes from the unscaled image and sets the centre used for point
         // coordinates. A failure is only printed, and fields set before it keep their new values.
         file = f;
         ImageIcon icon = new ImageIcon (f.toURL ());
         imageWidth = (icon.getImage ().getWidth (null));
         imageHeight = (icon.getImage ().getHeight (null));

         showImage (icon);
         // Points are cleared after the new image is shown, so the old trace is dropped.
         points.clear ();
      } catch (Exception e) {
         e.printStackTrace ();
      }
   }

   private void chooseSaveFile () {
      if (fileChooser == null)
         fileChooser = new JFileChooser (new File (""));

      int val = fileChooser.showSaveDialog (this);
      if (val != JFileChooser.APPROVE_OPTION) return;

      File f = fileChooser.getSelectedFile ();
      if (f == null) return;

      doSave (f);
   }

   public void doSave (File f) {
      FileOutputStream resFile = null;
      try {
         // The points go to SegmentHullBuilder.create, and BuilderFactory.xmlString turns the
         // result into the text that is written.
         String xml = BuilderFactory.xmlString (SegmentHullBuilder.create (points));
         resFile = new FileOutputStream (f);
         PrintWriter prw = new PrintWriter (resFile);
         prw.print (xml);
         prw.close ();
         // PrintWriter does not throw on write errors, so checkError after close is how they are
         // detected; the IOException then goes to the error dialog.
         if (prw.checkError ()) throw new IOException (f.getPath ());
      } catch (Exception e) {
         e.printStackTrace ();
         JOptionPane.showMessageDialog (this, e.toString ());
      } finally {
         try {
            // The stream is closed again in finally so it is released even when building or
            // writing fails; errors from this close are ignored.
            if (resFile != null) resFile.close ();
            resFile = null;
         } catch (Exception e) {}
      }
   }

   private void showImage (ImageIcon icon) {
      Icon newIcon = scaleIcon (icon);
      closeup.setIcon (newIcon);
      closeup.setBounds (0, 0, newIcon.getIconWidth (), newIcon.getIconHeight ());
   }

   /**
    * Makes a copy CLOSEUP_SCALE times larger on each axis, so a 20 by 10 image becomes 160 by 80,
    * drawn through a scale transform into an indexed-colour image.
    */
   private ImageIcon scaleIcon (ImageIcon icon) {
      int scaledWidth = icon.getIconWidth () * CLOSEUP_SCALE;
      int scaledHeight = icon.getIconHeight () * CLOSEUP_SCALE;
      BufferedImage blankImage = new BufferedImage (scaledWidth, scaledHeight, DEFAULT_COLOR_MODEL);

      Graphics2D blankGraphics = (Graphics2D) blankImage.getGraphics ();
      AffineTransform transformScale = AffineTransform.getScaleInstance (CLOSEUP_SCALE, CLOSEUP_SCALE);
      blankGraphics.drawImage (icon.getImage (), transformScale, null);
      return new ImageIcon (blankImage);
   }

   public void paint (Graphics g) {
      super.paint (g);
   }

   private void addPoint (int x, int y) {
      Coords newCoords = new CoordsDouble (x, y);
      points.add (newCoords);

      // Only the new segment is drawn right away, not the whole trace; the first point draws
      // nothing.
      if (points.size () > 1) {
         closeup.drawLine ((Coords) points.get (points.size () - 2), newCoords);
      }
   }

   /**
    * Static package-level accessors let the helper classes read and change the frame's private
    * state.
    */
   static java.util.List getPoints (TraceFrame frame) {
      return frame.points;
   }

   static int getImageWidth (TraceFrame frame) {
      return frame.imageWidth;
   }

   static int getImageHeight (TraceFrame frame) {
      return frame.imageHeight;
   }

   static void addPointTo (TraceFrame frame, int x, int y) {
      frame.addPoint (x, y);
   }

   /**
    * A single flag shared by every frame; the closeup reads it and the mouse adapter toggles it.
    */
   public static boolean invertFlag = false;


   // XORs each char with a repeating five-value key
   private static String xorString (String digest) {
      int keyLen = 5;
      char[] targetArray = digest.toCharArray ();

      int endPtr = targetArray.length;
      // Empty input returns at once. Otherwise index i uses the key value for i mod 5, so index 7
      // uses the value for remainder 2. Applying the method twice gives back the input.
      if (endPtr == 0) return "";
      boolean skipCheck = endPtr <= 1;
      int ptr = 0;

      while (skipCheck || ptr < endPtr) {
         skipCheck = false;
         targetArray [ptr] = (char) (targetArray [ptr] ^
            (ptr % keyLen == 0 ? 12 :
            ptr % keyLen == 1 ? 47 :
            ptr % keyLen == 2 ? 63 :
            ptr % keyLen == 3 ? 86 : 97
         ));
         ptr++;
      }

      return new String (targetArray);
   }


}
