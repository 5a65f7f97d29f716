/*
 * Builds modules through ModuleBuilder from archetypes set up in code and served by an in-memory
 * resource manager. It deploys them on vehicles in a fresh environment with its game, and advances
 * the world with environment.update, or with a real clock in the repair test. The tests trace
 * power supply and draw, thrust and recoil, sensors and radio, damage and overkill, and the
 * removal of vehicles. They also cover explosions, shells, beams and repair, working from the
 * numbers the archetypes set. The resource manager is installed statically in setUp, so every
 * build and explosion lookup in a test goes through the resources field.
 */
package quaronia.vehicle.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import quaronia.blip.ServerBlip;
import quaronia.display.event.Event;
import quaronia.entity.Beam;
import quaronia.entity.Explosion;
import quaronia.entity.ExplosionFactory;
import quaronia.entity.Shell;
import quaronia.entity.ShellArchetype;
import quaronia.entity.Vehicle;
import quaronia.environment.Chart;
import quaronia.environment.DeployInfo;
import quaronia.environment.DeployManager;
import quaronia.environment.Environment;
import quaronia.environment.Senario;
import quaronia.environment.shape.SegmentHullBuilder;
import quaronia.game.Game;
import quaronia.image.ExplosionRenderer;
import quaronia.time.Time;
import quaronia.vehicle.GroupDef;
import quaronia.vehicle.module.sensor.Camera;
import quaronia.vehicle.module.sensor.CameraArchetype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Test;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

/**
 * Modules at work on vehicles in an environment. The modules are made by the ModuleBuilder from
 * archetypes built here (archetypes cannot be read from XML: their tag names are hidden).
 */
public class ModuleTest
{
	/** Hands back, by id, the resources a test built, in place of the resource files. */
	static class Resources extends ResourceManager
	{
		/**
		 * Maps each resource ID to its resource. A later put under the same ID replaces the
		 * earlier one.
		 */
		private final Map byId = new HashMap();

		void put(Resource resource) { byId.put(resource.getResourceID(), resource); }
		public Resource restoreImpl(String id) { return (Resource)byId.get(id); }
		/**
		 * There are no images here, so icon lookups give null.
		 */
		public ImageIcon getImageIconImpl(String id) { return null; }
		/**
		 * IDs are used as they are given.
		 */
		public String extractIDImpl(String resource) { return resource; }
	}

	/** A vehicle that notes the events fired on it (its computer sends them under hidden names). */
	static class LoggedVehicle extends Vehicle
	{
		final List events = new ArrayList();

		/**
		 * Only the event's message is kept, in the order the events were fired.
		 */
		public void fireEvent(Event event) { events.add(event.getMessage()); }
	}

	private final Resources resources = new Resources();
	private final ModuleBuilder builder = new ModuleBuilder();
	private Environment environment;

	@Before
	public void setUp() throws Exception
	{
		// the default explosion, which the server has restored from its files before a game
		ExplosionRenderer blast = new ExplosionRenderer(new String[] { "blast1", "blast2", "blast3" });
		// The blast is registered under the ID the explosion factory asks for by default.
		blast.setResourceID(ExplosionFactory.DEFAULT_EXPLOSION_RENDERER);
		resources.put(blast);
		// Once installed, every restore by ID in the test reaches the map above.
		ResourceManager.setManager(resources);
		// A 20000×20000 chart, wide enough for ships placed up to 3000 apart.
		environment = new Environment(new Senario(new Chart("", 20000, 20000)));
		new DeployManager(environment);
		// The deploy manager and the game are created on the environment, and their references are
		// not kept.
		new Game(environment);
	}

	/**
	 * Every archetype gets its class name as its ID and a 20×20 square hull, so two archetypes of
	 * one class share an ID and the later one replaces the earlier in the map. The module is built
	 * at (x, y) relative to the vehicle, with no turn.
	 */
	private Module build(ModuleArchetype archetype, Class moduleClass, double x, double y) throws Exception
	{
		archetype.setResourceID(moduleClass.getName());
		archetype.setModuleClass(moduleClass.getName());
		archetype.setHull(SegmentHullBuilder.create(Arrays.asList(new CoordsDouble(-10, -10),
			new CoordsDouble(10, -10), new CoordsDouble(10, 10), new CoordsDouble(-10, 10))));
		// a vent at the centre, facing ahead: what emitters fire from and what a lost module detaches
		archetype.addFixture(new ModuleFixture(new VentArchetype()));
		resources.put(archetype);
		return builder.create(new ModuleNode(archetype), new CoordsDouble(x, y), 0);
	}

	private PowerPlant powerPlant(int maxPower) throws Exception
	{
		PowerPlantArchetype archetype = new PowerPlantArchetype();
		archetype.setMaxPower(maxPower);
		return (PowerPlant)build(archetype, PowerPlant.class, 0, 0);
	}

	private Thruster thruster(int maxPowerConsumption) throws Exception
	{
		ThrusterArchetype archetype = new ThrusterArchetype();
		archetype.setMaxPowerConsumption(maxPowerConsumption);
		archetype.setMaxThrust(1000);
		// The thruster sits 20 behind the vehicle's origin and has a maximum thrust of 1000.
		return (Thruster)build(archetype, Thruster.class, 0, -20);
	}

	/**
	 * Starts the vehicle at (x, y) facing 0, with the given modules and no properties, and adds it
	 * to the environment.
	 */
	private Vehicle deploy(Vehicle vehicle, double x, double y, Module[] modules)
	{
		vehicle.setStartPosition(new Position(new CoordsDouble(x, y), 0));
		vehicle.init(Arrays.asList(modules), new HashMap(), null);
		environment.add(new DeployInfo(vehicle));
		return vehicle;
	}

	private void cycles(int count)
	{
		for (int i = 0; i < count; i++)
			environment.update();
	}

	/**
	 * Filters the environment's entities by class, in iteration order.
	 */
	private List entities(Class type)
	{
		List found = new ArrayList();
		for (Iterator it = environment.getEntityIterator(); it.hasNext();)
		{
			Object entity = it.next();
			if (type.isInstance(entity))
				found.add(entity);
		}
		return found;
	}

	private static void assertAt(double x, double y, Coords location)
	{
		assertEquals(x, location.getX(), 1e-9);
		assertEquals(y, location.getY(), 1e-9);
	}

	@Test
	public void aPowerPlantFeedsAThrusterThatMovesTheShipWhileItsCameraSeesAnotherShip() throws Exception
	{
		Thruster thruster = thruster(60);
		Camera camera = (Camera)build(new CameraArchetype(), Camera.class, 0, 20);
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { powerPlant(100), thruster, camera });
		// The second ship at (3000,0) only has to be seen, so its plant gives no power.
		deploy(new Vehicle(), 3000, 0, new Module[] { powerPlant(0) });
		thruster.activate();
		camera.activate();

		thruster.setPowerLevel(50);
		cycles(3);

		// the thruster takes half its 60 of the plant's 100; its 500 of thrust pushes 300 of mass
		assertEquals(70, ship.getVehicleProperties().getPower());
		// Total power stays at the plant's 100; only the spare power drops.
		assertEquals(100, ship.getVehicleProperties().getTotalPower());
		// Thrust of 500 on 300 of mass gives 5/3 per cycle, which over three cycles is 5.
		assertAt(0, -5, ship.getVelocity().getLocation());
		boolean seen = false;
		for (Iterator blips = camera.getBlipZone().getBlipIterator(); blips.hasNext();)
			seen |= ((ServerBlip)blips.next()).getLocation().range(new CoordsDouble(3000, 0)) == 0;
		assertTrue(seen);
	}

	@Test
	public void batteryGivesUpToItsMaxPowerAndStoresTheSurplusUntilItRunsLow() throws Exception
	{
		BatteryArchetype archetype = new BatteryArchetype();
		archetype.setMaxPower(100);
		archetype.setCapacity(300);
		Thruster thruster = thruster(40);
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { build(archetype, Battery.class, 0, 0), thruster });
		thruster.activate();
		thruster.setPowerLevel(100);

		List power = new ArrayList();
		for (int i = 0; i < 9; i++)
		{
			cycles(1);
			// Power is sampled after every cycle, nine samples in all.
			power.add(Integer.valueOf(ship.getVehicleProperties().getPower()));
		}

		// 100 a cycle while the charge lasts, less the 40 used: 300, 260, ... 100, 60, 20 left
		assertEquals(Arrays.asList(new Integer[] { 60, 60, 60, 60, 60, 60, 20, 20, 20 }), power);
		// with 20 in the battery the thruster is cut off: seven cycles of 1000 on 200 of mass
		assertAt(0, -35, ship.getVelocity().getLocation());
	}

	@Test
	public void thrusterPowerLevelStaysWithin0To100AndIsHeldDownByDamage() throws Exception
	{
		Thruster thruster = thruster(60);
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { powerPlant(100), thruster });
		thruster.activate();
		int[] outside = { 101, -1 };
		for (int i = 0; i < outside.length; i++)
		{
			try
			{
				thruster.setPowerLevel(outside[i]);
				// Reaching this line means an out-of-range level was accepted.
				fail("power level " + outside[i]);
			}
			catch (RuntimeException expected)
			{
			}
		}
		// The rejected values leave the level at its initial 0.
		assertEquals(0, thruster.getPowerLevel());

		thruster.setPowerLevel(100);
		// 250 of damage is half of a module's 500 of integrity.
		thruster.applyDamage(250, null);
		cycles(1);

		// at half its integrity: half the throttle, drawing 30, and half of its halved thrust
		assertEquals(50, thruster.getPowerLevel());
		// The halved throttle draws 30 of 60, leaving 70 of the plant's 100.
		assertEquals(70, ship.getVehicleProperties().getPower());
		// 1000 halved by damage is 500, and at half throttle that is 250. On 200 of mass this
		// gives 1.25 in one cycle.
		assertAt(0, -1.25, ship.getVelocity().getLocation());
	}

	@Test
	public void radioHearsAnotherShipAndASensorTakenOfflineIsNoLongerUpdated() throws Exception
	{
		Radio sender = (Radio)build(new RadioArchetype(), Radio.class, 0, 0);
		Radio receiver = (Radio)build(new RadioArchetype(), Radio.class, 0, 0);
		deploy(new Vehicle(), 0, 0, new Module[] { sender });
		LoggedVehicle listener = (LoggedVehicle)deploy(new LoggedVehicle(), 500, 0, new Module[] { receiver });
		sender.activate();
		receiver.activate();
		cycles(1);

		sender.transmit("hello");
		cycles(2);
		// The event is checked two cycles after sending.
		assertEquals(Arrays.asList(new String[] { "hello" }), listener.events);

		// a message just in, then offline: updating the sensors passes the radio by
		receiver.receive("late");
		receiver.deActivate();
		sender.transmit("again");
		cycles(2);
		assertFalse(receiver.isOnline());
		// Neither the message taken directly nor the one sent after going offline produces an
		// event.
		assertEquals(Arrays.asList(new String[] { "hello" }), listener.events);
	}

	@Test
	public void aPowerPlantTakenOfflineSuppliesNoMorePower() throws Exception
	{
		PowerPlant plant = powerPlant(100);
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { plant });
		cycles(1);
		assertEquals(100, ship.getVehicleProperties().getPower());

		// The plant is taken offline through the vehicle, not the module.
		ship.deActivate(plant);
		cycles(1);
		assertEquals(0, ship.getVehicleProperties().getPower());
	}

	@Test
	public void aShipWithoutAComputerIsDestroyed() throws Exception
	{
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { powerPlant(100) });
		cycles(1);

		ship.destroy();
		cycles(1);
		// Destroying the ship removes it within one cycle.
		assertTrue(entities(Vehicle.class).isEmpty());
	}

	@Test
	public void aModuleWithoutFixturesIsConnectedToNothing() throws Exception
	{
		ModuleNode node = new ModuleNode(new PowerPlantArchetype());
		assertFalse(node.isConnected());
		node.detachAll();
		// detachAll on an unconnected node leaves it with no connected nodes.
		assertTrue(node.getConnectedNodes().isEmpty());
	}

	@Test
	public void aGroupsNodesCanBeWalkedWhileTheGroupChanges() throws Exception
	{
		GroupDef group = new GroupDef("engines", Thruster.class.getName());
		group.addModuleNode(new ModuleNode(new PowerPlantArchetype()));
		// The iterator reflects the nodes present when it was taken, so the node added next is not
		// seen.
		Iterator nodes = group.getNodeIterator();
		group.addModuleNode(new ModuleNode(new PowerPlantArchetype()));

		nodes.next();
		assertFalse(nodes.hasNext());
	}

	@Test
	public void moduleLosesPowerWithIntegrityAndTheShipGoesWithItsLastModuleInAnExplosion() throws Exception
	{
		PowerPlant plant = powerPlant(100);
		Vehicle ship = deploy(new Vehicle(), 100, 200, new Module[] { plant });
		cycles(1);

		// 200 of damage on 500 of integrity leaves no overkill.
		assertEquals(0, plant.applyDamage(200, null));
		cycles(1);
		// 300 of 500 integrity gives 300/500 of 100, which is 60 power.
		assertEquals(60, ship.getVehicleProperties().getPower());

		// 400 more on 300 left: 100 of overkill
		assertEquals(100, plant.applyDamage(400, null));
		assertTrue(plant.isDestroyed());
		assertEquals(0, plant.getIntegrity());
		cycles(1);

		assertTrue(entities(Vehicle.class).isEmpty());
		assertEquals(null, ship.getModule(plant.getName()));
		List explosions = entities(Explosion.class);
		assertEquals(1, explosions.size());
		// The explosion stands where the ship was deployed.
		assertAt(100, 200, ((Explosion)explosions.get(0)).getLocation());
	}

	@Test
	public void warheadBlastShocksModulesByTheirDistanceAndTakesItsTorpedoAlong() throws Exception
	{
		WarheadArchetype archetype = new WarheadArchetype();
		archetype.setShock(400);
		archetype.setRadius(200);
		Warhead warhead = (Warhead)build(archetype, Warhead.class, 0, 0);
		PowerPlant near = powerPlant(100);
		PowerPlant far = powerPlant(100);
		Vehicle torpedo = deploy(new Vehicle(), 0, 0, new Module[] { warhead });
		deploy(new Vehicle(), 100, 0, new Module[] { near });
		deploy(new Vehicle(), 1000, 0, new Module[] { far });
		cycles(1);

		warhead.arm();
		warhead.detonate();
		cycles(1);

		// half way to the rim, half the shock
		assertEquals(300, near.getIntegrity());
		// At 1000 away, well beyond the 200 radius, the far plant keeps its full 500.
		assertEquals(500, far.getIntegrity());
		// The warhead's own vehicle is removed along with the blast.
		assertFalse(entities(Vehicle.class).contains(torpedo));
		assertEquals(1, entities(Explosion.class).size());
		// an explosion lasts as many cycles as its renderer has frames
		cycles(3);
		assertTrue(entities(Explosion.class).isEmpty());
	}

	@Test
	public void cannonFiresAShellEachReloadThatExplodesOnItsTarget() throws Exception
	{
		CannonArchetype archetype = new CannonArchetype();
		archetype.setMaxPowerConsumption(30);
		archetype.setReloadCount(3);
		archetype.setExitVelocity(10);
		ShellArchetype shell = new ShellArchetype();
		shell.setShock(300);
		shell.setShockRadius(100);
		archetype.setProjectileArchetype(shell);
		Cannon cannon = (Cannon)build(archetype, Cannon.class, 0, 20);
		PowerPlant target = powerPlant(100);
		Vehicle ship = deploy(new Vehicle(), 0, 0, new Module[] { powerPlant(100), cannon });
		// The target sits 100 ahead of the ship, in the line the cannon fires along.
		deploy(new Vehicle(), 0, 100, new Module[] { target });
		cannon.activate();

		cannon.fire();
		List power = new ArrayList();
		for (int i = 0; i < 5; i++)
		{
			cycles(1);
			power.add(Integer.valueOf(ship.getVehicleProperties().getPower()));
		}
		cannon.stopFire();
		cycles(1);

		// a shot, three cycles of reloading, a shot; each kicks the 200 of mass back by 50
		assertEquals(Arrays.asList(new Integer[] { 70, 100, 100, 100, 70 }), power);
		assertEquals(2, entities(Shell.class).size());
		// Two kicks of 50 on 200 of mass give 0.25 each, 0.5 in all.
		assertAt(0, -0.5, ship.getVelocity().getLocation());
		Shell first = (Shell)entities(Shell.class).get(0);
		// 9.75 is 0.25 less than the exit velocity of 10, the same as one shot's recoil on the
		// ship.
		assertAt(0, 9.75, first.getVelocity().getLocation());

		// the first shell strikes for 100, then its blast 10 off the plant shocks it for 270
		cycles(4);
		// The blast takes 300 × (100 - 10)/100 = 270, so integrity is 500 - 100 - 270 = 130.
		assertEquals(130, target.getIntegrity());
	}

	@Test
	public void rayBeamHoldsItsBeamWhileItFiresWithPowerEnough() throws Exception
	{
		RayBeamArchetype archetype = new RayBeamArchetype();
		archetype.setMaxPowerConsumption(80);
		RayBeam ray = (RayBeam)build(archetype, RayBeam.class, 0, 20);
		PowerPlant plant = powerPlant(100);
		Vehicle ship = deploy(new Vehicle(), 50, 60, new Module[] { plant, ray });
		ray.activate();

		ray.fire();
		cycles(2);
		List beams = entities(Beam.class);
		assertEquals(1, beams.size());
		// The ray at (0,20) on a ship at (50,60) puts the beam at (50,80).
		assertAt(50, 80, ((Beam)beams.get(0)).getLocation());
		// The beam draws 80 of the plant's 100.
		assertEquals(20, ship.getVehicleProperties().getPower());

		// the damaged plant gives 40, short of the 80 the beam takes
		plant.applyDamage(300, null);
		cycles(2);
		assertTrue(entities(Beam.class).isEmpty());
		// 200 of 500 integrity gives 40 power, which is left unused while no beam is held.
		assertEquals(40, ship.getVehicleProperties().getPower());

		// At half level the ray asks for 40, which the damaged plant can supply.
		ray.setPowerLevel(50);
		cycles(2);
		assertEquals(1, entities(Beam.class).size());
		// The plant's 40 all goes to the beam.
		assertEquals(0, ship.getVehicleProperties().getPower());

		ray.stopFire();
		cycles(2);
		assertTrue(entities(Beam.class).isEmpty());
	}

	@Test
	public void bridgeRepairsItsShipAPointEveryFifthCycle() throws Exception
	{
		PowerPlant repaired = powerPlant(100);
		PowerPlant unrepaired = powerPlant(100);
		deploy(new Vehicle(), 0, 0, new Module[] { build(new BridgeArchetype(), Bridge.class, 0, 0), repaired });
		deploy(new Vehicle(), 1000, 0, new Module[] { unrepaired });
		cycles(1);
		repaired.applyDamage(3, null);
		unrepaired.applyDamage(3, null);

		Time time = new Time();
		// The real clock drives the environment here instead of calling cycles.
		time.addEnvironment(environment);
		long start = Time.getCycle();
		time.begin();
		long deadline = System.currentTimeMillis() + 10000;
		// Waits up to ten seconds for the repaired plant to get back to full integrity.
		while (repaired.getIntegrity() < 500 && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		long repairedBy = Time.getCycle();
		// Eight more cycle periods show the repair stops at 500.
		Thread.sleep(8 * Time.CYCLE_PERIOD);
		time.end();

		assertEquals(500, repaired.getIntegrity());
		// Three points five cycles apart: even if the first repair comes in the first cycle, the
		// third comes no sooner than cycle 11.
		assertTrue(repairedBy - start >= 11);
		// The ship without a bridge keeps its damage.
		assertEquals(497, unrepaired.getIntegrity());
	}
}
