/*
 * Checks that resizing a surface from 100 by 50 to 200 by 100 moves its corners out to x = 100 and
 * y = -50 and updates its image width.
 */
package quaronia.display;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

import obrolia.coords.CoordsDouble;

public class DisplaySurfaceTest {

	@Test
	public void aResizedSurfaceReachesItsNewCorners() {
		// The 1 by 1 image only supplies a Graphics2D.
		DisplaySurface surface = new DisplaySurface(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(),
				new CoordsDouble(), 100, 50);

		surface.resize(200, 100);

		assertEquals(100, surface.getMostCorner().getX(), 1e-9);
		assertEquals(-50, surface.getLeastCorner().getY(), 1e-9);
		assertEquals(200, surface.getImgWidth(), 1e-9);
	}
}
