/*
 * Before each test, opens a blank 20×10 PNG in a visible trace frame, and disposes of the frame
 * afterwards. One test clicks points on the close-up view, takes back the last one with 'u', and
 * builds a hull from the frame's points. The other test opens and cancels the file dialog and
 * checks that the traced points remain.
 */
package quaronia.tool.trace;

import static org.junit.Assert.assertEquals;

import quaronia.environment.shape.SegmentHull;
import quaronia.environment.shape.SegmentHullBuilder;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TraceFrameTest {

	/**
	 * Image pixels are multiplied by CLOSEUP_SCALE to give the close-up component's coordinates.
	 * The event is a single click that is not a popup trigger.
	 */
	private static void press(JComponent closeup, int imageX, int imageY) {
		closeup.dispatchEvent(new MouseEvent(closeup, MouseEvent.MOUSE_PRESSED, 0, 0,
				imageX * TraceFrame.CLOSEUP_SCALE, imageY * TraceFrame.CLOSEUP_SCALE, 1, false));
	}

	private File image;
	private TraceFrame frame;

	@Before
	public void openImage() throws Exception {
		image = File.createTempFile("hull", ".png");
		image.deleteOnExit();
		// A 20×10 black RGB image written to a temporary file that is removed on exit.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", image);

		frame = new TraceFrame();
		frame.setSize(250, 250);
		frame.setVisible(true);
		frame.doOpen(image);
	}

	@After
	public void closeFrame() {
		frame.dispose();
	}

	@Test
	public void clickedPointsOfTheOpenedImageBecomeTheHull() throws Exception {
		// The close-up view is the viewport view of the scroll pane that is the first child of the
		// content pane.
		JComponent closeup = (JComponent) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
		press(closeup, 2, 1);
		press(closeup, 18, 1);
		press(closeup, 18, 9);
		press(closeup, 2, 9);
		// An interior point, added only so that the 'u' key below has something to remove.
		press(closeup, 5, 5);
		// 'u' takes back the last point
		closeup.dispatchEvent(new KeyEvent(closeup, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_U, 'u'));

		SegmentHull hull = SegmentHullBuilder.create(TraceFrame.getPoints(frame));
		// the hull is closed: its vertices are the four corners, in any rotation
		assertEquals(4, hull.getCoordsList().size());
		// The corners (2,1), (18,1), (18,9) and (2,9), taken about the image centre (10,5), span x
		// from -8 to 8 and y from -4 to 4.
		assertEquals(new Rectangle2D.Double(-8, -4, 16, 8), hull.getShape().getBounds2D());
		// The radius is the corner distance, sqrt(8² + 4²) = sqrt(80), about 8.94.
		assertEquals(Math.sqrt(80), hull.getRadius(), 1e-9);
	}

	/**
	 * Looks up to 100 times, 50 ms apart, for a showing JDialog and takes its first content
	 * component as the chooser. If none appears it throws AssertionError.
	 */
	private static JFileChooser waitForFileDialog() throws Exception {
		for (int tries = 0; tries < 100; tries++, Thread.sleep(50))
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					return (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
		throw new AssertionError("no file dialog");
	}

	@Test
	public void cancellingTheFileDialogKeepsTheOpenImageAndItsPoints() throws Exception {
		// Adds one point directly, without a mouse event.
		TraceFrame.addPointTo(frame, 2, 1);
		// every menu item opens the file dialog (their commands are hidden)
		SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		JFileChooser chooser = waitForFileDialog();
		// A file is selected before cancelling, so only the cancel decides the outcome.
		chooser.setSelectedFile(image);
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		// An empty invokeAndWait returns only after the events queued by the cancel have run.
		SwingUtilities.invokeAndWait(() -> {});

		// The single point added before the dialog is still there.
		assertEquals(1, TraceFrame.getPoints(frame).size());
	}
}
