package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.entity.Explosion;
import quaronia.entity.ExplosionFactory;
import quaronia.entity.MultiPartEntity;
import quaronia.environment.collision.DamageHandler;
import quaronia.environment.collision.ModuleDamageHandler;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.HullView;
import quaronia.environment.shape.IHullOwner;
import quaronia.environment.shape.IHullPart;
import quaronia.environment.shape.View;
import quaronia.game.Game;
import quaronia.image.ModuleRenderer;
import quaronia.module.ModuleController;
import quaronia.plugin.Driver;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;

/**
 * A module is a base class for game pieces that have game-mechanical properties.
 * It supplies a default implementation for most functional Module methods.
 *
 */
public abstract class Module implements IHullPart, IHullOwner, ModuleController {

    private int id;
    protected IPosition position = new Position();
    private ModuleArchetype archetype;
    protected ModuleRenderer graphicRenderer;
    private MultiPartEntity vehicle;
    private int integrity;
    private String name;
    private ModuleProperties moduleProperties;
    private ModuleNode moduleNode;

    /**
     * Initialize the module.
     *
     * @param archetype       The model from which this module is built.
     * @param node            The module node this module belongs to.
     * @param initialPosition The position of the module on the vehicle.
     * @param id              The unique id of this module.
     */
    protected final void initialize( ModuleArchetype archetype, ModuleNode node, IPosition initialPosition, int id ) throws Exception {
        this.id = id;
        this.archetype = archetype;
        this.moduleNode = node;
        position.copy( initialPosition );
        graphicRenderer = new ModuleRenderer( archetype.getImageSource(), this );

        integrity = archetype.getInitialIntegrity();

        name = archetype.getName() + "(" + id + ")";

        init();
        moduleProperties = getDefaultModuleProperties();
    }

    /**
     * Perform any required construction-time initialization that is common
     * to both proper and stat-line modules.  Subclasses will override this
     * method as needed.
     */
    protected void init() throws Exception {
    }

    public int getPointValue() {
        return 1;
    }

    public int getPriority() {
        return 1;
    }

    public int getID() {
        return id;
    }

    public boolean isController() {
        return false;
    }

    /**
     * Obtain an immutable handle on the original module-node.
     */
    public ModuleNode getModuleNode() {
        return moduleNode;
    }

    public boolean hasName() {
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getAbridgedName() {
        return getArchetype().getAbridgedName();
    }

    public Driver getDefaultDriver() {
        return archetype.getDefaultDriver();
    }

    public void setPosition( IPosition position ) {
        this.position.copy( position );
        if( graphicRenderer != null ) {
            graphicRenderer.setPosition( position );
        }
    }

    public IPosition getPosition() {
        return position.getImmutable();
    }

    public Coords getLocation() {
        return position.getLocation();
    }

    public Coords getHullLocation() {
        return new CoordsDouble( position.getLocation().getX(), -position.getLocation().getY() );
    }

    public double getAzimuth() {
        return position.getAzimuth();
    }

    public ModuleArchetype getArchetype() {
        return archetype;
    }

    /**
     * Gets a safe interface to this module, for exposure to planet-thread entities.
     */
    public ModuleController getModuleController() {
        return new ModuleControllerProxy( this );
    }

    public Hull getHull() {
        return new HullView( ( archetype.getHull() ), this, new View( getLocation(), -getAzimuth() ) );
    }

    public String getArchetypeResourceID() {
        return archetype.getResourceID();
    }

    /**
     * Assign a vehicle for this module.
     * This is performed by the module-vehicle when a module is attached.
     *
     * @param vehicle   The entity-owner of this module.
     */
    public void setVehicle( MultiPartEntity vehicle ) {
        this.vehicle = vehicle;
    }

    public ModuleProperties getModuleProperties() {
        return moduleProperties;
    }

    public ModuleProperties getDefaultModuleProperties() {
        return new ModuleProperties( this );
    }

    /**
     * Returns the planet-entity that owns this module.
     */
    public MultiPartEntity getVehicle() {
        return vehicle;
    }

    public Entity getEntity() {
        return getVehicle();
    }

    /**
     * Obtains a handler for projectiles that impact this module.
     * This default implementation returns the common module damage handler.
     *
     * @see ModuleDamageHandler
     */
    public DamageHandler getDamageHandler() {
        return ModuleDamageHandler.getModuleDamageHandlerInstance();
    }

    /**
     * Get the current integrity level of the module.
     * If the integrity is 0, the module is considered utterly destroyed.
     *
     * @return Integer value representing the module integrity.
     */
    public int getIntegrity() {
        return integrity;
    }

    /**
     * Perform a repair on the module.
     *
     * @param repair    The amount to repair this module.
     */
    public void doRepair( int repair ) {
        boolean dummy = ModuleArchetype.dummy;

        integrity += repair;

        // Update the module properties with the new repair amount.
        int damage = ( int ) ( ( ( (float) integrity ) /
                getArchetype().getInitialIntegrity() ) * 100 );
        int current = damage;
        int maximum = 100;

        if( !dummy ) {
            if( damage > 100 ) {
                damage = 100;
            }

            getModuleProperties().setDamage( damage );
            current = integrity;
            maximum = getArchetype().getInitialIntegrity();
        }

        // If the repair pushes the module's integrity past its maximum,
        // set the modules integrity to the maximum.
        if( current >= maximum ) {
            integrity = getArchetype().getInitialIntegrity();

            // Fire an event indicating that the module is back up to 100%
            getVehicle().fireRepairCompleteEvent( this );
            getVehicle().fireModulePropertiesChange( getID() );
            if( !dummy ) {
                return;
            }
        }
        getVehicle().fireModulePropertiesChange( getID() );

    }

    /**
     * Return the damage as a float between 0.0 and 1.0, inclusive,
     * where 1.0 means no damage, and 0.0 means near-death.
     */
    public float getInverseDamageFactor() {
        return ( (float) getIntegrity() ) / getArchetype().getInitialIntegrity();
    }

    /**
     * Allows modules to react to collisions with other entities.
     * This default implementation forwards the event to the vehicle.
     */
    public void fireCollisionEvent() {
        if( getVehicle() != null ) {
            getVehicle().fireCollisionEvent();
        }
    }

    /**
     * Apply a given amount of damage to the entity.
     * Remaining damage, if present, is propagated back to the
     * caller (for the intent of propagation along components).
     *
     * @param damage    The damage to apply to the entity.
     * @param damager   The Entity responsible for the damage, which may
     *                  be null if the cause is natural.
     * @return Returns overkill damage, if the module is destroyed.
     */
    public int applyDamage( int damage, Entity damager ) throws Exception {
        int overkill = applyDamageNoDestroy( damage, damager );
        if( integrity <= 0 ) {
            integrity = 0;
            destroy( damager );
        }
        return overkill;
    }

    /**
     * Apply a given amount of damage to the entity -- do not check whether
     * the entity has been destroyed.
     * Remaining damage, if present, is propagated back to the
     * caller (for the intent of propagation along components).
     *
     * @param damage    The damage to apply to the entity.
     * @param damager   The Entity responsible for the damage, which may
     *                  be null if the cause is natural.
     * @return Returns overkill damage.
     */
    public int applyDamageNoDestroy( int damage, Entity damager )
            throws Exception {

        integrity -= damage;
        if( integrity < 0 ) {
            return Math.abs( integrity );
        }

        int percent_damage =
                ( int ) ( ( ( (float) integrity ) /
                        getArchetype().getInitialIntegrity() ) * 100 );

        getVehicle().fireDamageEvent( this );

        getModuleProperties().setDamage( percent_damage );
        getVehicle().fireModulePropertiesChange( getID() );
        return 0;
    }

    public void checkDestruction( Entity damager ) throws Exception {
        if( isDestroyed() ) {
            integrity = 0;
            destroy( damager );
        }
    }

    /**
     * Destroys the module and spawns an explosion at the
     * vehicle's location.
     */
    public void destroy() throws Exception {
        destroy( null );
    }

    /**
     * Destroys the module and spawns an explosion at the
     * vehicle's location.
     *
     * @param damager The Entity responsible for module's demise
     *                or null if initiated by server.
     */
    public void destroy( Entity damager ) throws Exception {
        // Set integrity to zero, just to be safe.
        integrity = 0;
        getModuleProperties().setDamage( 0 );

        // add points to destroyer
        if( damager != null ) {
            Game.getGame().getScoreTracker().addPoint(
                    damager, getVehicle(), getPointValue() );
        }

        getVehicle().fireModulePropertiesChange( getID() );

        // Remove the module from the vehicle.
        getVehicle().enqueueModuleDestructionEvent( this );
        // move this somewhere else
        Explosion explosion = ExplosionFactory.getExplosionFactory().createExplosion(
                getExplosionDamage(), getExplosionRadius()
        );
        if( damager != null ) {
            explosion.setOwner( damager );
        }
        explosion.setLocation( getVehicle().getLocation() );
        getVehicle().getDeployManager().deploy( explosion );
    }

    /**
     * Damage of the explosion spawned when the module is destroyed.
     */
    protected int getExplosionDamage() {
        return 0;
    }

    /**
     * Radius of the explosion spawned when the module is destroyed.
     */
    protected double getExplosionRadius() {
        return 100.0;
    }

    /**
     * Returns true if the module is destroyed.
     *
     * @return Returns true if the module is destroyed.
     */
    public boolean isDestroyed() {
        return ( integrity <= 0 );
    }

    public void fireChangeEvent( ModuleChangeEvent event ) {
        getVehicle().fireModuleChangeEvent( event );
    }

    /**
     * It's not online unless the module wants it online.
     */
    public boolean online() {
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void update() throws Exception {
    }

    /**
     * Sets the graphic renderer to the given value.
     *
     * @param renderer The new graphic renderer.
     */
    public void setGraphicRenderer( ModuleRenderer renderer ) {
        this.graphicRenderer = renderer;
    }

    public GraphicRenderer getGraphicRenderer() {
        return graphicRenderer;
    }

    /**
     * Sets the image renderer from an image resource.
     *
     * @param resourceID The resource name of the renderer.
     * @throws Exception Exception thrown if resource manager can not restore resource.
     */
    public void setImageFile( String resourceID ) throws Exception {
        setGraphicRenderer( new ModuleRenderer( resourceID, this ) );
    }

    public String getModuleName() {
        return getArchetype().getModuleName();
    }

    public double getMass() {
        return getArchetype().getMass();
    }

    public int getMaxPowerConsumption() {
        return getArchetype().getMaxPowerConsumption();
    }
}
