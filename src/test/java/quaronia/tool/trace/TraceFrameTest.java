package quaronia.tool.trace;

import static org.junit.Assert.assertEquals;

import quaronia.environment.shape.SegmentHull;
import quaronia.environment.shape.SegmentHullBuilder;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.junit.Test;

public class TraceFrameTest {

	private static void press(JComponent closeup, int imageX, int imageY) {
		closeup.dispatchEvent(new MouseEvent(closeup, MouseEvent.MOUSE_PRESSED, 0, 0,
				imageX * TraceFrame.CLOSEUP_SCALE, imageY * TraceFrame.CLOSEUP_SCALE, 1, false));
	}

	@Test
	public void clickedPointsOfTheOpenedImageBecomeTheHull() throws Exception {
		File image = File.createTempFile("hull", ".png");
		image.deleteOnExit();
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", image);

		TraceFrame frame = new TraceFrame();
		frame.setSize(250, 250);
		frame.setVisible(true);
		try {
			frame.doOpen(image);
			JComponent closeup = (JComponent) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
			press(closeup, 2, 1);
			press(closeup, 18, 1);
			press(closeup, 18, 9);
			press(closeup, 2, 9);
			press(closeup, 5, 5);
			// 'u' takes back the last point
			closeup.dispatchEvent(new KeyEvent(closeup, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_U, 'u'));

			SegmentHull hull = SegmentHullBuilder.create(TraceFrame.getPoints(frame));
			// the hull is closed: its vertices are the four corners, in any rotation
			assertEquals(4, hull.getCoordsList().size());
			assertEquals(new Rectangle2D.Double(-8, -4, 16, 8), hull.getShape().getBounds2D());
			assertEquals(Math.sqrt(80), hull.getRadius(), 1e-9);
		} finally {
			frame.dispose();
		}
	}
}
