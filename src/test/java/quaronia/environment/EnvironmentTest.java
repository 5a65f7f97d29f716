/*
 * Runs whole environments on a 20000 by 20000 chart and checks thrust, collisions, exclusions,
 * sensing, the chart's barrier, folds and focus zones. Rock is a square PhysicalEntity with a
 * fixed mass. Ship carries a ServerBlipZone and a visual range of 1000, so the sensor tests can
 * read what it sees. Most tests drive Environment.update directly; the thrust test runs it from a
 * Time clock. Each test builds its own environment, and the last one resets MainBlip's static
 * state in finally.
 */
package quaronia.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import quaronia.blip.BlipZone;
import quaronia.blip.MainBlip;
import quaronia.blip.ServerBlip;
import quaronia.blip.ServerBlipZone;
import quaronia.display.FocusZone;
import quaronia.entity.Entity;
import quaronia.entity.Fold;
import quaronia.entity.MultiPartEntity;
import quaronia.entity.PhysicalEntity;
import quaronia.environment.bound.VisualBoundBox;
import quaronia.environment.kinetic.Thrust;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SegmentHullBuilder;
import quaronia.image.BarrierRenderer;
import quaronia.time.Time;
import quaronia.vehicle.module.sensor.AreaSensor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.message.MessageWriter;

public class EnvironmentTest
{
	/** A square body for the environment tests. */
	static class Rock extends PhysicalEntity
	{
		private final Hull hull;
		private final double mass;

		Rock(double halfSide, double mass, double x, double y, double xVelocity, double yVelocity)
		{
			// Corners at ±halfSide around the body's origin, listed in order around the square.
			hull = SegmentHullBuilder.create(Arrays.asList(new CoordsDouble(-halfSide, -halfSide),
				new CoordsDouble(halfSide, -halfSide), new CoordsDouble(halfSide, halfSide),
				new CoordsDouble(-halfSide, halfSide)));
			this.mass = mass;
			setStartPosition(new Position(new CoordsDouble(x, y), 0));
			setVelocity(new CoordsDouble(xVelocity, yVelocity));
		}

		public Hull getHull()
		{
			return hull;
		}

		public double getMass()
		{
			return mass;
		}
	}

	/** A body with an area sensor, like a vehicle with a camera. */
	static class Ship extends MultiPartEntity implements AreaSensor
	{
		private final BlipZone blipZone = new ServerBlipZone();

		Ship(double x, double y)
		{
			// Borrows the hull of a Rock with half side 10, so the ship is a 20 by 20 square.
			setHull(new Rock(10, 100, 0, 0, 0, 0).getHull());
			setStartPosition(new Position(new CoordsDouble(x, y), 0));
		}

		public double visualRange()
		{
			return 1000;
		}

		public BlipZone getBlipZone()
		{
			return blipZone;
		}

		public VisualBoundBox getVisualBoundBox()
		{
			return new VisualBoundBox(this, this);
		}
	}

	private static Environment createEnvironment() throws Exception
	{
		// A 20000-wide chart puts the edges at ±10000, which the barrier tests rely on.
		return new Environment(new Senario(new Chart("", 20000, 20000)));
	}

	/**
	 * Updates run one after another on the test's thread, so the results do not depend on timing.
	 */
	private static void cycles(Environment environment, int count)
	{
		for (int i = 0; i < count; i++)
			environment.update();
	}

	@Test
	public void thrustMovesAndTurnsABodyOverTheClocksCycles() throws Exception
	{
		Environment environment = createEnvironment();
		// The rocks start 5000 or more apart, so they never touch.
		final Rock turning = new Rock(10, 100, -5000, 0, 0, 0);
		final Rock steady = new Rock(10, 100, 5000, 0, 0, 0);
		final Rock central = new Rock(10, 100, 0, 5000, 0, 0);
		environment.add(new DeployInfo(turning));
		environment.add(new DeployInfo(steady));
		environment.add(new DeployInfo(central));
		// like a thruster, a force each cycle: +x, applied off centre at (10, 10)
		environment.addSpecialUpdater(new EnvironmentUpdatable() {
			public void doUpdate(EnvironmentContext context) {
				turning.getKinetic().addForce(new Thrust(new CoordsDouble(10, 10), Math.PI / 2, 500, false));
				steady.getKinetic().addForce(new Thrust(new CoordsDouble(10, 10), Math.PI / 2, 500, true));
				central.getKinetic().addForce(new Thrust(new CoordsDouble(0, 0), Math.PI / 2, 500, false));
			}
		});

		Time time = new Time();
		time.addEnvironment(environment);
		// The cycle counter is static and shared by every Time, so progress is measured from its
		// value now.
		long start = Time.getCycle();
		time.begin();
		long deadline = System.currentTimeMillis() + 10000;
		while (Time.getCycle() < start + 6 && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		// end waits for the clock thread, so the values read below no longer change.
		time.end();

		double xVelocity = turning.getVelocity().getLocation().getX();
		assertTrue(Time.getCycle() >= start + 6);
		assertTrue(xVelocity > 0);
		// the force applied at (10, 10) moves along that arm and turns by its torque
		assertEquals(xVelocity, turning.getVelocity().getLocation().getY(), 1e-9);
		assertTrue(turning.getLocation().getX() > -5000 && turning.getLocation().getY() > 0);
		// 5000 is the torque of 500 along x at arm (10, 10): |10 * 0 - 10 * 500|. With I = 8000,
		// as in the inertia test, that gives 0.625 of turn per cycle. The force's component along
		// the arm, (250, 250), on mass 100 gives 2.5 per cycle on each axis, so the expected ratio
		// is 0.625 / 2.5 = 0.25.
		double perCycleTurn = 5000 / turning.getBody().getMomentOfInertia();
		assertEquals(perCycleTurn / 2.5, turning.getAngularVelocity() / xVelocity, 1e-9);
		assertTrue(turning.getAzimuth() != 0);
		// an anti-torque thrust moves the same without turning
		assertEquals(xVelocity, steady.getVelocity().getLocation().getX(), 1e-9);
		assertEquals(0, steady.getAngularVelocity(), 0);
		assertEquals(0, steady.getAzimuth(), 0);
		// a thrust at the centre moves the body by the whole force
		assertEquals(2 * xVelocity, central.getVelocity().getLocation().getX(), 1e-9);
		// At the centre the whole 500 on mass 100 gives 5 per cycle in x, twice the 2.5 of the
		// off-centre rock, and nothing in y.
		assertEquals(0, central.getVelocity().getLocation().getY(), 1e-9);
	}

	@Test
	public void bodiesOnACollisionCourseBounceOffEachOther() throws Exception
	{
		Environment environment = createEnvironment();
		Rock light = new Rock(10, 100, -100, 0, 20, 0);
		Rock heavy = new Rock(10, 300, 100, 0, -20, 0);
		environment.add(new DeployInfo(light));
		environment.add(new DeployInfo(heavy));

		cycles(environment, 12);

		// an impact with restitution 0.75 keeps momentum: 20 and -20 become -32.5 and -2.5
		assertEquals(-32.5, light.getVelocity().getLocation().getX(), 1e-9);
		assertEquals(-2.5, heavy.getVelocity().getLocation().getX(), 1e-9);
		// The hulls reach 10 from each centre, so after the bounce they no longer overlap.
		assertTrue(light.getLocation().getX() + 10 <= heavy.getLocation().getX() - 10);
	}

	@Test
	public void excludedPairPassesThroughEachOther() throws Exception
	{
		Environment environment = createEnvironment();
		final Rock launcher = new Rock(10, 100, -100, 0, 20, 0);
		Rock launched = new Rock(10, 100, 100, 0, -20, 0);
		environment.add(new DeployInfo(launcher));
		// This DeployInfo puts the launcher in its exclusion set, so no collision between the pair
		// is resolved.
		environment.add(new DeployInfo(launched) {
			public boolean hasExclusions() { return true; }
			public Set getExclusionSet() { return Collections.singleton((Entity)launcher); }
		});

		cycles(environment, 12);

		assertEquals(20, launcher.getVelocity().getLocation().getX(), 0);
		assertEquals(-20, launched.getVelocity().getLocation().getX(), 0);
		// The rocks have swapped sides, which shows they passed through each other instead of
		// stopping.
		assertTrue(launcher.getLocation().getX() > launched.getLocation().getX());
	}

	@Test
	public void bodyInASensorsRangeIsABlipUntilItLeaves() throws Exception
	{
		Environment environment = createEnvironment();
		Ship ship = new Ship(0, 500);
		Rock rock = new Rock(10, 100, 1500, 0, -100, 0);
		environment.add(new DeployInfo(ship));
		environment.add(new DeployInfo(rock));
		environment.addBoundsToQueue(ship.getVisualBoundBox());

		cycles(environment, 6);
		Iterator blips = ship.getBlipZone().getBlipIterator();
		ServerBlip blip = (ServerBlip)blips.next();
		assertFalse(blips.hasNext());
		// The blip's x equals the rock's current x, so the blip was refreshed on the last cycle.
		assertEquals(rock.getLocation().getX(), blip.getLocation().getX(), 0);
		assertTrue(blip.isValid());

		// 24 more cycles at -100 carry the rock beyond the ship's range, so the blip must turn
		// invalid.
		cycles(environment, 24);
		assertFalse(blip.isValid());
	}

	@Test
	public void barrierHoldsABodyAtTheChartsEdge() throws Exception
	{
		Environment environment = createEnvironment();
		// Starts 100 from the edge at 10000 and heads out at 50.
		Rock rock = new Rock(10, 100, 9900, 0, 50, 0);
		environment.add(new DeployInfo(rock));

		cycles(environment, 6);

		assertTrue(rock.getLocation().getX() < 10000);
		// A negative x velocity shows that the barrier turned the rock back, not only stopped it.
		assertTrue(rock.getVelocity().getLocation().getX() < 0);
	}

	@Test
	public void sensorAtTheChartsEdgeSeesTheBarrierAndSendsItsBlip() throws Exception
	{
		Environment environment = createEnvironment();
		// 500 from the edge with a range of 1000, the ship sees past it, and the barrier is the
		// only body there.
		Ship ship = new Ship(9500, 0);
		environment.add(new DeployInfo(ship));
		environment.addBoundsToQueue(ship.getVisualBoundBox());

		cycles(environment, 2);
		Iterator blips = ship.getBlipZone().getBlipIterator();
		ServerBlip blip = (ServerBlip)blips.next();
		assertFalse(blips.hasNext());
		assertTrue(blip.getGraphicRenderer() instanceof BarrierRenderer);
		// the barrier beyond the right-hand edge, 20000 wide and 60000 high: its half diagonal
		assertEquals(Math.hypot(10000, 30000), blip.getRadius(), 1e-6);
		// Sending the barrier blip to a fresh writer with a null context must finish without an
		// exception.
		blip.transmit(new MessageWriter(), null);
	}

	@Test
	public void momentOfInertiaGrowsWithTheSquareOfTheHullRadius() throws Exception
	{
		// a square of half side 10 reaches sqrt(200) out: 0.4 * m * r * r
		assertEquals(0.4 * 100 * 200, new Rock(10, 100, 0, 0, 0, 0).getBody().getMomentOfInertia(), 1e-9);
	}

	@Test
	public void unfoldingBubbleEjectsABodyWithItsSpeed() throws Exception
	{
		Environment environment = createEnvironment();
		Rock folded = new Rock(10, 100, 0, 0, 0, 0);
		// The fold is built on the rock it wraps, and both are deployed.
		environment.add(new DeployInfo(new Fold(folded)));
		environment.add(new DeployInfo(folded));
		cycles(environment, 25);
		// into the grown bubble, not yet onto the body in it
		Rock fast = new Rock(10, 100, 30, 30, -8, -8);
		environment.add(new DeployInfo(fast));

		cycles(environment, 1);

		// Only the speed is checked: hypot(8, 8), about 11.31, must survive the ejection, whatever
		// its new direction.
		assertEquals(Math.hypot(8, 8), fast.getVelocity().getLocation().range(Coords.CENTER), 1e-6);
	}

	@Test
	public void blipThatCrossedTheFocusZoneInOneCycleStaysInIt() throws Exception
	{
		Environment environment = createEnvironment();
		Rock rock = new Rock(10, 100, -100, 0, 200, 0);
		environment.add(new DeployInfo(rock));
		cycles(environment, 1);
		FocusZone zone = new FocusZone(new CoordsDouble(0, 0), new CoordsDouble(20, 20));

		// The rock starts at -100 with an x speed of 200, so one cycle can carry it past the small
		// zone; the blip made from it must still count as inside.
		assertTrue(zone.isWithinZone(new ServerBlip(rock, 1)));
	}

	@Test
	public void theClientTakesTheBarrierDimensionsOfItsEnvironmentFromTheFirstCall() throws Exception
	{
		// MainBlip keeps these properties in static state, so they are reset in finally to keep
		// them out of other tests.
		MainBlip.setEnvironmentProperties(createEnvironment().getEnvironmentProperties());
		try
		{
			// 20000 is the chart width the environment was built with.
			assertEquals(20000, MainBlip.getBarrierDimensions().getX(), 1e-9);
		}
		finally
		{
			MainBlip.reset();
		}
	}
}
