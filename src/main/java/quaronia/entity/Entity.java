/*
 * Holds the state shared by every simulated object: current and previous position, a velocity
 * whose azimuth doubles as angular velocity, a Kinetic helper, a lazily built bound box, and a set
 * of BodyObserver listeners. Movement copies the current position into the previous one before
 * changing it, so each step keeps one step of history. Observer additions and removals never touch
 * the set directly; they are queued as action objects and applied before and after each event
 * broadcast and on destruction. Physics bodies are rebuilt from archetype mass and hull radius on
 * every request, so the archetype must be set before mass or validation calls work.
 */
package quaronia.entity;

import quaronia.environment.Body;
import quaronia.environment.DeployManager;
import quaronia.environment.Environment;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.TravelBoundBox;
import quaronia.environment.collision.BodyDamageProperties;
import quaronia.environment.collision.CollisionResultsHandler;
import quaronia.environment.collision.DamageHandler;
import quaronia.environment.collision.DamageProperties;
import quaronia.environment.collision.ImperviousDamageHandler;
import quaronia.environment.kinetic.Kinetic;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.IHullOwner;
import quaronia.game.Game;
import quaronia.game.PlayerManagerImpl;
import quaronia.image.CrossHairRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;

/**
 * Base class for all things existing in an Environment - ships, weapons, explosions, asteroids, etc.
 * Resolves to Body for physics engine.
 *
 */
public abstract class Entity implements IHullOwner {
    /**
     * Set by EntityArchetype.create before checkValid runs; getMass dereferences it, so calling
     * getMass before then fails with a NullPointerException.
     */
    private EntityArchetype archetype;
    private IPosition position;
    /**
     * The location part is the per-step displacement that move adds to position; the azimuth part
     * is the angular velocity read by getAngularVelocity and getCollisionBody.
     */
    private IPosition velocity;
    /**
     * Kept one step behind position: move, setPosition and setLocation copy the old current
     * position here before changing it.
     */
    private IPosition previousPosition;
    private Kinetic kinetic;
    private Body body;
    private BoundBox boundBox;

    /**
     * Live listener set, changed only through queued actions so broadcasts can iterate it; being a
     * HashSet, adding the same observer twice keeps one entry and notification order is
     * unspecified.
     */
    private Set observers = new HashSet();
    /**
     * Add and remove requests in arrival order, so an add then a remove leaves the observer out
     * and a remove then an add leaves it in.
     */
    private List pendingActions = new ArrayList();
    private Set unusedObservers = new HashSet();

    /**
     * A single renderer instance shared by every entity that does not override
     * getTacticalGraphicRenderer.
     */
    public static final GraphicRenderer DEFAULT_TACTICAL_GRAPHIC_RENDERER
            = new CrossHairRenderer();

    public static boolean observersLocked;


    /**
     * Default constructor.
     */
    protected Entity() {
        position = new Position();
        velocity = new Position();
        previousPosition = new Position();
        kinetic = new Kinetic();
    }

    /**
     * Return whether this is an folding or unfolding entity.
     *
     * @return true if it's folding, false otherwise
     */
    public boolean isFolding() {
        return Fold.isFolding(this);
    }

    public double getRadius() {
        return getHull().getRadius();
    }

    public boolean hasMotionPrereq() {
        return false;
    }

    public Entity getMotionPrereq() {
        return null;
    }

    /**
     * Set this Entity's owner to the same Player that owns the given Entity.
     *
     * @param entity entity to transfer ownership from
     */
    public void setOwner(Entity entity) {
        // If the source entity has no owner, this entity's owner is left unchanged rather than
        // cleared.
        PlayerManagerImpl pm = Game.getGame().getOwner(entity);
        if (pm == null) {
            return;
        }
        Game.getGame().setOwner(this, pm);
    }

    public final void checkValid() throws Exception {
        // Run by EntityArchetype.create after the archetype is attached; the exception messages
        // pass through decodeString.
        if (archetype == null) {
            throw new Exception(decodeString(""));
        }
        if (getGraphicRenderer() == null) {
            throw new Exception(decodeString(""));
        }
    }

	/* ***************************************************************************
	 * Entity and Body attributes
	 *************************************************************************** */

    public Body getBody() {
        // A new Body is built on each call from the archetype mass and the hull radius.
        Body result = new Body();
        result.setMass(getMass());
        double radius = getHull().getRadius();

        // 0.4·m·r² is the moment of inertia of a solid sphere; the default mass 100 with radius 10
        // gives 0.4·100·100 = 4000.
        result.setMomentOfInertia(.4 * getMass() * radius * radius);
        return result;
    }

    public Body getCollisionBody() {
        // Starts from getBody and adds motion: linear velocity from the velocity's location,
        // angular velocity from its azimuth, and the current rather than previous location.
        Body result = getBody();
        result.setVelocity(getVelocity().getLocation().getX(), getVelocity().getLocation().getY());
        result.setAngularVelocity(getVelocity().getAzimuth());
        result.setPosition(getLocation().getX(), getLocation().getY());
        return result;
    }

    public void applyShock(Shockwave sw) throws Exception {
    }

    public void fireCollisionEvent() {
    }

    ;

    public void fireUnfoldEvent() {
    }

    ;

    protected void setArchetype(EntityArchetype archetype) {
        this.archetype = archetype;
    }

    protected void setBody(Body body) {
        this.body = body;
    }

    protected void setGraphicRenderer(GraphicRenderer renderer) {
    }

    /**
     * Each character is XORed with one of five key values chosen by its index mod 5; XOR is its
     * own inverse, so the same routine turns text into and out of this form.
     */
    private static String decodeString(String input) {
        char[] array = input.toCharArray();
        for (int j = 0; j < array.length; j = j + 1) {
            int keychar;
            switch (j % 5) {
                case 0:
                    keychar = 9;
                    break;
                case 1:
                    keychar = 19;
                    break;
                case 2:
                    keychar = 113;
                    break;
                case 3:
                    keychar = 59;
                    break;
                default:
                    keychar = 101;
            }
            array[j] = (char) (array[j] ^ keychar);
        }
        return new String(array);
    }

    public abstract GraphicRenderer getGraphicRenderer();

    public GraphicRenderer getTacticalGraphicRenderer() {
        return DEFAULT_TACTICAL_GRAPHIC_RENDERER;
    }

    public abstract Hull getHull();

    protected void setBoundBox(BoundBox bb) {
        boundBox = bb;
    }

    /**
     * Overridable factory that getBoundBox calls once; Explosion substitutes a ShockwaveBoundBox.
     */
    public BoundBox createBoundBox(Environment env) {
        return new TravelBoundBox(this, env);
    }

    public final BoundBox getBoundBox(Environment env) {
        // Created lazily with the first environment passed in; later calls reuse it even if a
        // different environment is given.
        if (boundBox == null) {
            boundBox = createBoundBox(env);
        }
        // Refreshed before returning on every call, unlike getCachedBoundBox.
        boundBox.updatePositions();
        return boundBox;
    }


    /**
     * This call will just return a bound box that was already created, regardless of whether it is up to date or not.
     *
     * @return The cached bound box
     */
    protected BoundBox getCachedBoundBox() {
        // Null until getBoundBox or setBoundBox has run.
        return boundBox;
    }

    /**
     * Removes this entity from the DeployManager and notifies observers of its destruction.
     */
    public final synchronized void destroy() {
        // Removal from the deploy manager is requested before observers are notified.
        getDeployManager().remove(this);
        fireDestructionEvent();
    }

    protected void fireDestructionEvent() {
        // Draining first means observers whose additions are still queued are notified too.
        runPendingObserverActions();

        for (Iterator it = observers.iterator(); it.hasNext();) {
            ((BodyObserver) it.next()).fireDestructionEvent();
        }

        // Observers get a single destruction notice and are then dropped; actions queued by the
        // callbacks run in the following drain, after this clear, so an addition made during a
        // callback stays in the emptied set.
        observers.clear();

        runPendingObserverActions();
    }

    public void deployDestructionEntity(Coords location) {
    }

    public Entity getEntity() {
        return this;
    }

    public DeployManager getDeployManager() {
        return DeployManager.getDeployManager();
    }

    public CollisionResultsHandler getCollisionResultsHandler() {
        return CollisionResultsHandler.getInstance();
    }

    public DamageHandler getDamageHandler() {
        return ImperviousDamageHandler.getImperviousDamageHandler();
    }

    public DamageProperties getDamageProperties() {
        return BodyDamageProperties.getBodyDamagePropertiesInstance();
    }

    public int applyDamage(int pDamage, Entity damageEntity) {
        return pDamage;
    }

    /* ***************************************************************************
	 * Observer handling
	 *************************************************************************** */

    // Observer additions and removals are queued and applied here.
    protected synchronized void runPendingObserverActions() {
        // The index loop re-reads size on each pass; each action calls back into addObserverNow or
        // removeObserverNow through the static bridges at the end of this class.
        for (int jj = 0; jj < pendingActions.size(); jj++) {
            Entity$ObserverAction oa = (Entity$ObserverAction) pendingActions.get(jj);
            oa.execute();
        }
        // Cleared only after every action has run, so each queued action is applied once per
        // drain.
        pendingActions.clear();
    }

    public synchronized void addObserver(BodyObserver body) {
        // Only queues the request; the observer receives nothing until the next broadcast or
        // destruction drains the queue, which happens before that broadcast's loop.
        Entity$ObserverAction oa = new Entity$AddObserverAction(this, body);
        pendingActions.add(oa);
    }

    private synchronized void addObserverNow(BodyObserver body) {
        observers.add(body);
    }

    public void removeObserver(BodyObserver body) {
        // Queued like additions, so an observer that removes itself inside a callback is taken out
        // by the drain after the loop without disturbing the iteration.
        Entity$ObserverAction oa = new Entity$RemoveObserverAction(this, body);
        pendingActions.add(oa);
    }

    private void removeObserverNow(BodyObserver body) {
        observers.remove(body);
    }

    public void fireBodyChangeEvent(BodyChangeEvent event) {
        // The drain before the loop applies earlier requests; the drain after applies those made
        // by observers during the loop, which could not touch the set mid-iteration without the
        // HashSet iterator throwing ConcurrentModificationException.
        runPendingObserverActions();

        for (Iterator it = observers.iterator(); it.hasNext();) {
            ((BodyObserver) it.next()).receiveBodyChangeEvent(event);
        }

        runPendingObserverActions();
    }

    public void fireGraphicRendererChanged() {
        // Same drain, notify, drain sequence as fireBodyChangeEvent.
        runPendingObserverActions();

        for (Iterator it = observers.iterator(); it.hasNext();) {
            ((BodyObserver) it.next()).fireGraphicRendererChanged();
        }

        runPendingObserverActions();
    }

    public boolean tracksRadioWaves() {
        return false;
    }

    public void receiveRadioTransmission(String transmission) {
    }

    public boolean canReclaim() {
        return false;
    }

    /* ***************************************************************************
	 * Entity attributes
	 *************************************************************************** */

    public EntityArchetype getArchetype() {
        return archetype;
    }

    /**
     * Returns an immutable view of this Entity's location and azimuth.
     *
     * @return IPosition representation of position (location and azimuth)
     */
    public IPosition getPosition() {
        return position.getImmutable();
    }

    public IPosition getVelocity() {
        return velocity.getImmutable();
    }

    public void setAngularVelocity(double az) {
        // Angular velocity lives in the velocity's azimuth, so this method and setVelocity(double)
        // change the same value.
        velocity.setAzimuth(az);
        return;
    }

    public double getAngularVelocity() {
        return velocity.getAzimuth();
    }

    public Coords getLocation() {
        return position.getLocation();
    }

    public Kinetic getKinetic() {
        return kinetic;
    }

    public Coords getPreviousLocation() {
        return previousPosition.getLocation();
    }

    public IPosition getPreviousPosition() {
        return previousPosition.getImmutable();
    }

    public double getAzimuth() {
        return position.getAzimuth();
    }

    public double getPreviousAzimuth() {
        return previousPosition.getAzimuth();
    }

    public double getMass() {
        // Comes from the archetype, which returns 100 unless a subclass overrides getMass.
        return getArchetype().getMass();
    }

    /**
     * Sets Entity current position to match parameter.  Also sets previous position to current.
     *
     * @param p		IPosition representation of location and azimuth
     */
    public void setPosition(IPosition p) {
        // The old current position is saved first; swapping these two lines would make previous
        // equal the new position and lose one step of history.
        previousPosition.copy(position);
        position.copy(p);
    }

    public void setLocation(Coords loc) {
        // Same shift as setPosition, but only the location is replaced: azimuth stays, and
        // previous receives the full old position.
        previousPosition.copy(position);
        position.setLocation(loc);
    }

    /**
     * Changes the current location without shifting it into previous, unlike setLocation.
     */
    protected void setCurrentLocation(Coords loc) {
        position.setLocation(loc);
    }

    protected void setPreviousLocation(Coords loc) {
        previousPosition.setLocation(loc);
    }

    // Use with caution!  Sets both current and previous position.
    public void setStartPosition(IPosition pos) {
        // Previous and current become equal, so nothing comparing them sees a jump from the old
        // location.
        previousPosition.copy(pos);
        position.copy(pos);
    }

    public void setVelocity(IPosition pos) {
        // Copies both displacement and angular velocity; the Coords overload keeps the azimuth and
        // the double overload keeps the displacement.
        velocity.copy(pos);
    }

    public void setVelocity(Coords loc) {
        velocity.setLocation(loc);
    }

    public void setVelocity(double az) {
        velocity.setAzimuth(az);
    }

    /* ***************************************************************************
	 * Entity state control: moving and updating
	 *************************************************************************** */

    public void fireVelocityChangeEvent() {
        runPendingObserverActions();

        for (Iterator it = observers.iterator(); it.hasNext();) {
            ((BodyObserver) it.next()).fireVelocityChangeEvent();
        }

        runPendingObserverActions();
    }

    /**
     * Updates kinetic attributes for Entity.
     */
    public synchronized void updateKinetic() {
        // Delegates to the Kinetic object created once in the constructor, passing this entity.
        kinetic.update(this);
    }

    public synchronized void move() {
        // Previous takes the old position before velocity is added, then the bound box, if one
        // exists, is refreshed.
        previousPosition.copy(position);
        position.add(velocity);
        updatePositions();
    }

    public void updatePositions() {
        // There is no bound box until getBoundBox or setBoundBox has run, so earlier calls do
        // nothing.
        if (boundBox != null) {
            boundBox.updatePositions();
        }
    }

    /**
     * Package-level static bridges let the separate action classes reach the private add and
     * remove methods; they bypass the queue, so calling them during a broadcast would change the
     * set mid-iteration.
     */
    static void addObserverTo(Entity entity, BodyObserver obs) {
        entity.addObserverNow(obs);
    }

    static void removeObserverFrom(Entity entity, BodyObserver obs) {
        entity.removeObserverNow(obs);
    }
}
