/*
 * Checks that Explosion.getShock falls linearly from 200 at the centre: 25 away, half of the 50
 * radius, gives 100, and 51 away, just past it, gives 0.
 */
package quaronia.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;

public class ExplosionTest {

	@Test
	public void theShockIsStrongestAtGroundZeroAndFadesToTheRadius() {
		Explosion explosion = new Explosion();
		explosion.setStartPosition(new Position(new CoordsDouble(100, 100), 0));
		explosion.setShock(200);
		explosion.setRadius(50);
		assertEquals(200, explosion.getShock(new CoordsDouble(100, 100)));
		assertEquals(100, explosion.getShock(new CoordsDouble(125, 100)));
		assertEquals(0, explosion.getShock(new CoordsDouble(100, 151)));
	}
}
