package quaronia.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import quaronia.display.DisplaySurface;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.image.PaintInfo;

public class EmissionRendererTest {

	/** A body at the world origin turned by azimuth, its image centred on its origin. */
	private static PaintInfo body(final double azimuth) {
		return new PaintInfo() {
			public double getAzimuth() { return azimuth; }
			public double getPreviousAzimuth() { return azimuth; }
			public Coords getLocation() { return new CoordsDouble(0, 0); }
			public Coords getPreviousLocation() { return getLocation(); }
			public Coords getVirtualCenter() { return new CoordsDouble(0, 0); }
		};
	}

	/** A 100x100 image showing world (-50,-50)..(50,50): world (x,y) is pixel (50+x, 50-y). */
	private static BufferedImage paint(EmissionRenderer renderer, double azimuth) throws Exception {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		renderer.paint(new DisplaySurface(image.createGraphics(), new CoordsDouble(0, 0), 100, 100), body(azimuth));
		return image;
	}

	private static int alpha(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) >>> 24;
	}

	@Test
	public void mussleFlashStandsAtTheVentTurnedWithTheBody() throws Exception {
		// The vent sits 30 ahead of the body's origin; the body faces east (a quarter turn clockwise).
		BufferedImage image = paint(new MussleFlashRenderer(new Position(new CoordsDouble(0, 30), 0), 10, Color.red), Math.PI / 2);
		assertEquals(Color.red.getRGB(), image.getRGB(80, 50));
		assertEquals(0, alpha(image, 50, 20));
	}

	@Test
	public void exhaustLeavesTheVentAlongItsAzimuthAndFades() throws Exception {
		// Vent at (0,20) pointing north on an unturned body; full throttle, 40 long.
		BufferedImage image = paint(new ExhaustRenderer(new Position(new CoordsDouble(0, 20), 0), (short) 4, 40, 12, 100, Color.yellow), 0);
		assertTrue(alpha(image, 50, 29) > alpha(image, 50, 19));
		assertTrue(alpha(image, 50, 19) > 0);
		assertEquals(0, alpha(image, 50, 40));
	}
}
