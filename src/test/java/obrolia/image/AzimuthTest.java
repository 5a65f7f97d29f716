/*
 * Checks that Azimuth on a 32-point compass treats point 32, point -1 and 2π as the same headings
 * as 0, 31 and 0.
 */
package obrolia.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AzimuthTest
{
	@Test
	public void aFullTurnAndANegativeTurnWrapOntoTheCompass()
	{
		ICompassPoints points = () -> 32;
		assertEquals(new Azimuth(points, 0), new Azimuth(points, 32));
		assertEquals(new Azimuth(points, 31), new Azimuth(points, -1));
		assertEquals(new Azimuth(points, 0.0), new Azimuth(points, 2 * Math.PI));
	}
}
