/*
 * Runs the world one cycle at a time, in a fixed order, under the object's lock. Queued deploys
 * join and their bounds enter per-axis sorted lists; vehicles update their effectors and sensors;
 * every entity updates its kinetics and moves. Newly queued bounds are then inserted and the lists
 * re-sorted, travel boxes run pairwise collision tests, both updater sets run, and queued removals
 * leave. Deploys, removals and bound insertions from other threads go through queues under a
 * separate lock, so they never wait for a cycle. The entity list and the box map change only
 * inside the cycle.
 */
package quaronia.environment;

import quaronia.entity.Barrier;
import quaronia.entity.Entity;
import quaronia.entity.Vehicle;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.BoundDimension;
import quaronia.environment.bound.Bound;
import quaronia.environment.bound.EdgeBound;
import quaronia.environment.bound.TravelBoundBox;
import quaronia.environment.collision.CollisionAvoidanceListener;
import quaronia.environment.collision.CollisionDetectionManager;
import quaronia.environment.collision.CollisionEvent;
import quaronia.environment.collision.CollisionEventListener;
import quaronia.environment.collision.CollisionResultsManager;
import quaronia.environment.collision.CollisionTestPair;
import quaronia.environment.collision.CollisionTestUpdater;
import quaronia.environment.collision.CycleExclusionPair;
import quaronia.environment.collision.DetectInfo;
import quaronia.environment.collision.ExclusionPair;
import quaronia.environment.collision.ImpactInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

/**
 * The space of a game: it owns the entities and runs one cycle of their world at a time.
 * Each cycle the vehicles update their modules, every entity takes its forces and moves,
 * the bounds are sorted per axis, the bodies whose bounds meet are tested for collisions
 * and the results applied, and the special updaters run.
 * Entities deployed or removed during a cycle join or leave at its start or end.
 */
public class Environment implements SpecialUpdater, CollisionTestUpdater, CollisionEventListener
{
	private Senario senario;
	private EnvironmentProperties environmentProperties;
	private EnvironmentContext context;

	/**
	 * Entities in play. The list changes only at the start and end of a cycle. getEntityIterator
	 * returns an iterator over this live list.
	 */
	private List entities = new ArrayList();
	private final Object queueLock = new Object();
	/**
	 * Deploys wait here, in arrival order, until the start of the next cycle.
	 */
	private List pendingDeploys = new LinkedList();
	/**
	 * A linked set keeps removals in order and ignores a second removal of the same entity.
	 */
	private Set pendingRemovals = new LinkedHashSet();
	/**
	 * Entities whose collisions this cycle go through an avoidance listener. The set is cleared
	 * right after the collision tests, so the mark lasts for the cycle in which the entity was
	 * deployed.
	 */
	private Set avoiding = new HashSet();

	/** maps Entity --> List of the BoundBoxes it owns in the bound lists */
	private Map boxes = new HashMap();
	/**
	 * Boxes already in the bound lists. A box queued twice is inserted only once.
	 */
	private Set insertedBoxes = new HashSet();
	private List boundQueue = new LinkedList();
	/**
	 * One sorted list per axis, held between edge bounds at minus and plus infinity, so every real
	 * bound lies between them.
	 */
	private BoundDimension[] boundLists = new BoundDimension[Coords.DIMENSIONS];

	/**
	 * Pairs that are never tested. They are filled from deploy infos and removed through
	 * removeExclusion.
	 */
	private Set exclusions = Collections.synchronizedSet(new HashSet());
	/**
	 * Pairs already tested this cycle. It is cleared before the tests, so a pair is tested at most
	 * once even when several boxes of the two entities meet.
	 */
	private Set testedPairs = new HashSet();
	private Set collisionListeners = Collections.synchronizedSet(new LinkedHashSet());

	private Set specialUpdaters = Collections.synchronizedSet(new LinkedHashSet());
	private Set vehicleSpecialUpdaters = Collections.synchronizedSet(new LinkedHashSet());

	private List barriers = new ArrayList();

	public Environment(Senario senario) throws RemoteException
	{
		this.senario = senario;
		context = new EnvironmentContext(this);

		for (int x = 0; x < Coords.DIMENSIONS; x++)
		{
			boundLists[x] = new BoundDimension(new EdgeBound(), new EdgeBound());
			boundLists[x].getLeast().setPosition(Double.NEGATIVE_INFINITY);
			boundLists[x].getMost().setPosition(Double.POSITIVE_INFINITY);
		}

		// Barriers are built before the scenario's entities are queued. They never enter the
		// entity list, so they neither update nor move; only their boxes sit in the bound lists.
		createBarriers(getChart().getDimensions());
		environmentProperties = new EnvironmentPropertiesImpl(this);

		// Scenario entities are only queued here; they join at the first update.
		for (Iterator it = senario.getEntityIterator(); it.hasNext();)
			add(new ScenarioDeployInfo((Entity)it.next()));
	}

	/**
	 * The chart spans its dimensions around the centre; a barrier as thick as the chart
	 * lies beyond each of its four edges.
	 */
	private void createBarriers(Coords dimensions)
	{
		double width = dimensions.getX();
		double height = dimensions.getY();
		// A 1000 by 600 chart gives a thickness of 1000. The left barrier is centred at x = -1000
		// and spans -1500 to -500, flush with the chart's left edge. It is 2600 tall, so it also
		// covers the corners.
		double thickness = Math.max(width, height);

		barriers.add(new Barrier(new CoordsDouble(-(width + thickness) / 2, 0), thickness, height + 2 * thickness));
		barriers.add(new Barrier(new CoordsDouble((width + thickness) / 2, 0), thickness, height + 2 * thickness));
		// Top and bottom barriers are width + 2 * thickness wide. For 1000 by 600 they are centred
		// at y = -800 and y = 800, span 300 to 1300 from the centre line, and are 3000 wide.
		barriers.add(new Barrier(new CoordsDouble(0, -(height + thickness) / 2), width + 2 * thickness, thickness));
		barriers.add(new Barrier(new CoordsDouble(0, (height + thickness) / 2), width + 2 * thickness, thickness));

		// Barrier boxes go straight into the bound lists, bypassing the queue and insertedBoxes,
		// so removePending never takes them out.
		for (Iterator it = barriers.iterator(); it.hasNext();)
			((Entity)it.next()).getBoundBox(this).insert(boundLists);
	}

	public EnvironmentProperties getEnvironmentProperties()
	{
		return environmentProperties;
	}

	public Chart getChart()
	{
		return senario.getChart();
	}

	public Iterator getEntityIterator()
	{
		return entities.iterator();
	}

	/* ***************************************************************************
	 * Deploying and removing
	 *************************************************************************** */

	/*
	 * The queues have their own lock: a deploy from another thread waits for no cycle.
	 */
	public void add(AbstractDeployInfo info)
	{
		synchronized (queueLock)
		{
			pendingDeploys.add(info);
		}
	}

	public void remove(Entity entity)
	{
		synchronized (queueLock)
		{
			pendingRemovals.add(entity);
		}
	}

	public void addBoundsToQueue(BoundBox box)
	{
		synchronized (queueLock)
		{
			if (box != null)
				boundQueue.add(box);
		}
	}

	/**
	 * Takes the head of a queue under the queue lock, so other threads can keep adding while the
	 * cycle drains it. A null return means the queue is empty, which ends each drain loop.
	 */
	private Object takeFirst(Collection queue)
	{
		synchronized (queueLock)
		{
			if (queue.isEmpty())
				return null;
			Iterator it = queue.iterator();
			Object first = it.next();
			it.remove();
			return first;
		}
	}

	/**
	 * Checked during collision tests, so an entity already queued for removal takes part in no new
	 * impact this cycle.
	 */
	private boolean isLeaving(Entity entity)
	{
		synchronized (queueLock)
		{
			return pendingRemovals.contains(entity);
		}
	}

	private void deployPending()
	{
		AbstractDeployInfo info;
		while ((info = (AbstractDeployInfo)takeFirst(pendingDeploys)) != null)
		{
			Entity entity = info.getEntity();

			// The deploy info's position and velocity are applied before the entity's bound box is
			// fetched just below.
			entity.setStartPosition(info.getPosition());
			entity.setVelocity(info.getVelocity());
			if (entity instanceof EnvironmentModifier)
				((EnvironmentModifier)entity).setEnvironment(this);

			entities.add(entity);
			// addBoundsToQueue skips a null box.
			addBoundsToQueue(entity.getBoundBox(this));

			if (info.hasExclusions())
			{
				for (Iterator it = info.getExclusionSet().iterator(); it.hasNext();)
					exclusions.add(new CycleExclusionPair(this, entity, (Entity)it.next()));
			}
			if (info.avoidCollisionCheck())
				avoiding.add(entity);
		}
		// New boxes enter the lists right after the drain, before anything moves or is tested this
		// cycle.
		insertQueuedBounds();
	}

	private void insertQueuedBounds()
	{
		BoundBox box;
		while ((box = (BoundBox)takeFirst(boundQueue)) != null)
		{
			// add returns false for a box already inserted, which skips duplicates.
			if (!insertedBoxes.add(box))
				continue;

			// Positions are refreshed first, so the box enters the lists at its entity's current
			// place.
			box.updatePositions();
			box.insert(boundLists);

			// Each box is recorded under its entity, so a removal can take out every box the
			// entity owns.
			List owned = (List)boxes.get(box.getEntity());
			if (owned == null)
			{
				owned = new ArrayList();
				boxes.put(box.getEntity(), owned);
			}
			owned.add(box);
		}
	}

	private void removePending()
	{
		Entity entity;
		while ((entity = (Entity)takeFirst(pendingRemovals)) != null)
		{
			entities.remove(entity);
			avoiding.remove(entity);
			List owned = (List)boxes.remove(entity);
			// An entity with no boxes still leaves the entity list and the avoiding set.
			if (owned == null)
				continue;
			for (Iterator boxIt = owned.iterator(); boxIt.hasNext();)
			{
				BoundBox box = (BoundBox)boxIt.next();
				insertedBoxes.remove(box);
				// Dropping the box from insertedBoxes lets the same box be queued and inserted
				// again later.
				box.remove();
			}
		}
	}

	/* ***************************************************************************
	 * The cycle
	 *************************************************************************** */

	public synchronized void update()
	{
		deployPending();

		// The phases below loop over this snapshot. Entities deployed during the cycle wait in the
		// queue until the next cycle.
		Entity[] current = (Entity[])entities.toArray(new Entity[entities.size()]);

		for (int i = 0; i < current.length; i++)
		{
			// Every vehicle updates its effectors and sensors before any entity updates its
			// kinetics or moves.
			if (current[i] instanceof Vehicle)
			{
				((Vehicle)current[i]).updateEffectors();
				((Vehicle)current[i]).updateSensors();
			}
		}
		for (int i = 0; i < current.length; i++)
			current[i].updateKinetic();

		// an entity that moves with another moves after it
		for (int i = 0; i < current.length; i++)
			if (!current[i].hasMotionPrereq())
				current[i].move();
		for (int i = 0; i < current.length; i++)
			if (current[i].hasMotionPrereq())
				current[i].move();

		// Boxes queued while entities moved are inserted before sorting, so the sort and the tests
		// include them.
		insertQueuedBounds();
		// Sorting runs only after every entity has moved, so each bound settles at its new
		// position in one pass.
		sortBounds();

		testedPairs.clear();
		// Only boxes that are TravelBoundBoxes start collision tests, with this environment as the
		// updater.
		for (int i = 0; i < current.length; i++)
		{
			List owned = (List)boxes.get(current[i]);
			for (int j = 0; owned != null && j < owned.size(); j++)
				if (owned.get(j) instanceof TravelBoundBox)
					((TravelBoundBox)owned.get(j)).doCollisionTests(this);
		}
		avoiding.clear();

		runUpdaters(specialUpdaters);
		runUpdaters(vehicleSpecialUpdaters);

		// Removals wait until after the updaters, so no phase of this cycle sees an entity leave
		// part way through.
		removePending();
	}

	/**
	 * One pass of insertion sort over each bound list: each bound moves backward past the
	 * greater ones, and the boxes it meets or leaves on the way track it or let it go.
	 */
	private void sortBounds()
	{
		for (int x = 0; x < Coords.DIMENSIONS; x++)
		{
			Bound end = boundLists[x].getMost();
			Bound bound = boundLists[x].getLeast().getNext();
			while (bound != end)
			{
				// next is read before the move, because moveBackward can relink bound at an
				// earlier place in the list.
				Bound next = bound.getNext();
				bound.moveBackward();
				bound = next;
			}
		}
	}

	private void runUpdaters(Set updaters)
	{
		// Updaters run from a copied array, so an updater may add or remove updaters without
		// disturbing the loop. An updater that throws is logged, and the rest still run.
		Object[] current = updaters.toArray();
		for (int i = 0; i < current.length; i++)
		{
			try
			{
				((EnvironmentUpdatable)current[i]).doUpdate(context);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/* ***************************************************************************
	 * Collisions
	 *************************************************************************** */

	public void doCollisionTest(Entity entityA, Entity entityB)
	{
		// If either entity is avoiding, the pair is ordered so it comes first. For example, (A, B)
		// with only B avoiding becomes (B, A) and is tested through an avoidance listener.
		if (avoiding.contains(entityB))
		{
			Entity entity = entityA;
			entityA = entityB;
			entityB = entity;
		}
		if (avoiding.contains(entityA))
			doCollisionTest(entityA, entityB, new CollisionAvoidanceListener(this));
		else
			doCollisionTest(entityA, entityB, this);
	}

	/**
	 * Tests a pair once a cycle, unless it is excluded or one of them is leaving; an impact
	 * has its results applied.
	 */
	public void doCollisionTest(Entity entityA, Entity entityB, CollisionEventListener listener)
	{
		if (isLeaving(entityA) || isLeaving(entityB))
			return;

		CollisionTestPair pair = new CollisionTestPair(entityA, entityB);
		// An excluded pair is skipped. A false from testedPairs.add means the pair was already
		// tested this cycle; both checks rely on CollisionTestPair equality.
		if (exclusions.contains(pair) || !testedPairs.add(pair))
			return;

		DetectInfo info = CollisionDetectionManager.getManager().doTest(entityA, entityB, listener);
		// Only an impact leads on to results; any other outcome ends the test here.
		if (info.isImpact())
			CollisionResultsManager.getManager().doResults((ImpactInfo)info);
	}

	public void registerCollisionEventListener(CollisionEventListener listener)
	{
		collisionListeners.add(listener);
	}

	public void fireCollisionEvent(CollisionEvent event)
	{
		// Listeners are called from a copied array, so a listener may register another during the
		// call without disturbing the loop.
		Object[] listeners = collisionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((CollisionEventListener)listeners[i]).fireCollisionEvent(event);
	}

	public void removeExclusion(ExclusionPair pair)
	{
		exclusions.remove(pair);
	}

	/* ***************************************************************************
	 * Special updaters
	 *************************************************************************** */

	public void addSpecialUpdater(EnvironmentUpdatable updatable)
	{
		specialUpdaters.add(updatable);
	}

	public void removeSpecialUpdater(EnvironmentUpdatable updatable)
	{
		specialUpdaters.remove(updatable);
	}

	public void addVehicleSpecialUpdater(EnvironmentUpdatable updatable)
	{
		vehicleSpecialUpdaters.add(updatable);
	}

	public void removeVehicleSpecialUpdater(EnvironmentUpdatable updatable)
	{
		vehicleSpecialUpdaters.remove(updatable);
	}
}
