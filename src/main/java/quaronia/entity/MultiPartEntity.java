/*
 * Models an entity assembled from modules, kept in an ordered list whose first entry acts as the
 * root, in a map keyed by module ID, and as a running total mass. A shock damages every module
 * nearest first and only afterwards checks each one for destruction. Destroyed modules are queued
 * into a single DestroyModuleSet per batch, whose run removes them and calls splitIfDisconnected.
 * That method keeps the first connected piece as this entity, moves it to stay in place, spawns
 * Debris for the other pieces and rebuilds the hull and renderer through
 * firePartArrangementChange.
 */
package quaronia.entity;

import quaronia.computer.Computer;
import quaronia.display.event.Event;
import quaronia.environment.DeployInfo;
import quaronia.environment.Environment;
import quaronia.environment.EnvironmentModifier;
import quaronia.environment.shape.CompositeHullFactory;
import quaronia.environment.shape.Hull;
import quaronia.image.ModuleRenderer;
import quaronia.image.MultiModuleRenderer;
import quaronia.module.Activatable;
import quaronia.vehicle.LowPowerException;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SubSchematic;
import quaronia.vehicle.VehicleProperty;
import quaronia.vehicle.module.Bridge;
import quaronia.vehicle.module.Module;
import quaronia.vehicle.module.ModuleChangeEvent;
import quaronia.vehicle.module.ModuleNode;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;

public abstract class MultiPartEntity extends PhysicalEntity implements EnvironmentModifier 
{

	/**
	 * Sum of the module masses, raised by addModule and lowered by removeModule; setMass
	 * overwrites it outright.
	 */
	private double mass;

    private String name;

	private Schematic schematic;
	
	/**
	 * Insertion order matters: index 0 is what getRootModule returns and where the split check
	 * starts when there is no live root.
	 */
	private List modules = new ArrayList( 10 );

	/**
	 * The same modules keyed by their boxed ID; a second module with an equal ID replaces the
	 * first here, while both stay in the list.
	 */
	private Map moduleMap = new HashMap( 10 );

	private Hull hull;
	
	private URLClassLoader classLoader;

    /**
     * Pending batch of destroyed modules, or null when none is queued; it is created by
     * enqueueModuleDestructionEvent and cleared by the set itself after it runs.
     */
    private MultiPartEntity$DestroyModuleSet destroyModuleSet;

    // Environment reference
    private Environment environment;

	public MultiPartEntity()
	{
		// nop
	}
	
	public MultiPartEntity( Schematic s )
	{
		this();
		init( s );
	}

	public void init(Schematic s)
	{
		schematic = s;
	}

    public void setEnvironment( Environment env )
    {
        this.environment = env;
    }

    public Environment getEnvironment()
    {
        return environment;
    }

    /**
     * Created on first use with no URLs of its own, so every class lookup goes through the default
     * parent class loader.
     */
    public URLClassLoader getClassLoader()
    {
        if ( classLoader == null ) 
        {
            classLoader = new URLClassLoader( new URL[]{} );
        }
        return classLoader;
    }

	public void setName( String n )
	{
	    name = n;
	}

	public String getName()
	{
	    return name;
	}

	/**
	 * This entity holds no properties: this form returns null, and the two-argument form returns
	 * the given default.
	 */
	public VehicleProperty getProperty( String key )
	{
		return null;
	}

	public VehicleProperty getProperty( String key, VehicleProperty dft )
	{
		return dft;
	}
	
	/**
	 * Returns the absolute Module position of a Module 
	 * @param m the Module
	 * @return the absolute coords of the Module
	 */
	public Coords findAbsoluteModuleLocation( Module m )
	{
	    Coords c = m.getLocation().copy();
	    c.add( getLocation() );
	    return c;
	}

	public void activate( Activatable a )
	{
		// nop
	}

	public void deActivate( Activatable a )
	{
		// nop
	}

	/**
	 * The shockwave is cast to Entity, so it must also be an Entity or a ClassCastException
	 * follows. Every module takes damage before any module is checked for destruction, so the
	 * removals a destruction triggers cannot change what the first pass damages.
	 */
	public void applyShock( Shockwave shockwave ) throws Exception 
	{
        // The TreeSet is a separate collection, so modules that leave the list during either pass
        // do not disturb iteration.
        SortedSet orderedModules = new TreeSet( new MultiPartEntity$NearestToShock( this, shockwave ) );
        orderedModules.addAll( modules );
        for ( Iterator i = orderedModules.iterator(); i.hasNext(); ) {
            Module m = (Module)i.next();
            m.applyDamageNoDestroy( shockwave.getShock( 
                    findAbsoluteModuleLocation( m ) ), (Entity)shockwave );
        }
        for ( Iterator i = orderedModules.iterator(); i.hasNext(); ) {
            Module m = (Module)i.next();
            m.checkDestruction( (Entity)shockwave );
        }
	}

	/**
	 * Rebuilds the hull and the renderer from the current module list. A failure is printed and
	 * swallowed: if the renderer fails, the new hull stays with the old renderer.
	 */
	public void firePartArrangementChange()
	{
		try
		{
			hull = CompositeHullFactory.createHull( modules );
			setGraphicRenderer( createGraphicRenderer( modules  ) ); 
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public void fireCollisionEvent() {
	}


	/**
	 * Returns the live list itself; changes made through it bypass the ID map and the mass
	 * bookkeeping.
	 */
	protected List getModules()
	{
	    return modules;
	}

	protected Map getModuleMap()
	{
	    return moduleMap;
	}

	public Schematic getSchematic()
	{
		return schematic;
	}

    public Hull getHull()
    {
        return hull;
    }

    protected void setHull( Hull h )
    {
        hull = h;
    }

    /**
     * Returns null when no module has this ID.
     */
    public Module getModule( int id )
    {
        return (Module)(moduleMap.get( new Integer( id ) ) );
    }

	public double getMass()
	{
		return mass;
	}

	public void setMass( double m )
	{
		mass = m;
	}

    // Graphic methods

 	public GraphicRenderer createGraphicRenderer( List moduleNodes ) throws Exception
	{
		// Composes each module's own renderer, in list order, into one MultiModuleRenderer;
		// getModuleRenderer's cast throws if a module's renderer is not a ModuleRenderer.
		MultiModuleRenderer mmr = new MultiModuleRenderer();
		for ( int i = 0; i < moduleNodes.size(); i++ ) 
		{
			Module m = (Module)( moduleNodes.get(i) );
			ModuleRenderer mr = getModuleRenderer( m );
			mmr.addRenderer( mr );
		}
		return mmr;
	}
	
	/**
	 * Gets the ModuleRenderer representing a Module in this Vehicle
	 * @param m The Module to get the ModuleRenderer for
	 * @return The ModuleRenderer for the given Module
	 */
	public ModuleRenderer getModuleRenderer( Module m ) throws Exception
	{
        return (ModuleRenderer)(m.getGraphicRenderer());
	}

	/**
	 * Registers the module in the list and the ID map, adds its mass and points the module back at
	 * this entity.
	 */
	public void addModule( Module m ) {
	    modules.add( m );
	    moduleMap.put( new Integer( m.getID() ), m );
	    mass += m.getMass();
	    m.setVehicle( this );
	}

    /**
     * Undoes the list, map and mass bookkeeping of addModule but leaves the module's vehicle
     * reference as it was.
     */
    protected synchronized void removeModule( Module m ) {
        modules.remove( m );
        moduleMap.remove( new Integer( m.getID() ) );
        mass -= m.getMass();
    }

	/**
	 * The first destroyed module of a batch creates the set and registers it with the environment,
	 * and later ones join it, so the split check runs once per batch. An environment must already
	 * be set.
	 */
	public synchronized void enqueueModuleDestructionEvent( Module m )
	{
	    if ( destroyModuleSet == null )
	    {
	        destroyModuleSet = new MultiPartEntity$DestroyModuleSet( this );
	        getEnvironment().addVehicleSpecialUpdater( destroyModuleSet );
	    }
	    destroyModuleSet.addModule( m );
	}
    
    /**
     * An entity with no modules is destroyed outright; otherwise the pieces that remain connected
     * are worked out from the root, or from the first module when the root is gone.
     */
    private synchronized void splitIfDisconnected() throws Exception
    {
        if ( modules.size() < 1 )
        {
            destroy();
            return;
        }
        // The null test covers a null entry at index 0; without a live root, every piece becomes
        // Debris and this entity is destroyed.
        if ( getRootModule() == null 
                || getRootModule().isDestroyed() ) 
        {
            List subSchematicList = getSchematic().createSubSchematicList( 
                    ((Module)(modules.get(0))).getModuleNode() );
            detachModules( subSchematicList );
            spawnDebris( subSchematicList );
            destroy();
        }
        else 
        {
                // The first sub-schematic is kept as this entity. Its offset is rotated by minus
                // the azimuth and added to the location with Y subtracted, so with azimuth 0 an
                // offset (3,4) moves a location of (10,10) to (13,6).
                List subSchematicList = getSchematic().createSubSchematicList( 
                        getRootModule().getModuleNode() );
                SubSchematic largestIsland = (SubSchematic)subSchematicList.get( 0 );
                setSchematic( largestIsland.getSchematic() );
                Coords c = largestIsland.getOffset();
                c.rotateBy( -getPosition().getAzimuth() );
                Position p = new Position( 
                        new CoordsDouble( getLocation().getX() + c.getX(), 
                                          getLocation().getY() - c.getY() ),
                        getPosition().getAzimuth() );
                // The kept piece is dropped from the list so that only the other pieces are
                // detached and spawned as Debris.
                subSchematicList.remove( 0 );
                detachModules( subSchematicList );
                spawnDebris( subSchematicList ); 
                // The position and the hull and renderer are updated only after the other pieces'
                // modules have been removed, so the rebuild sees just the kept modules.
                setPosition( p );
                firePartArrangementChange();
        }
            
    }


    /**
     * Throws IndexOutOfBoundsException when there are no modules, which is why splitIfDisconnected
     * tests the size first.
     */
    protected Module getRootModule()
    {
        return (Module)(modules.get( 0 ));
    }

    /**
     * Each piece becomes a Debris placed by the same offset rule as the kept piece, starting from
     * this entity's velocity plus a push; a failure for one piece is printed and the remaining
     * pieces still spawn.
     */
    private synchronized void spawnDebris( List subSchematicList ) {
        if ( subSchematicList.size() == 0 )
        {
            return;
        }
        for ( Iterator i = subSchematicList.iterator(); i.hasNext(); ) 
        {
            try 
            {
                SubSchematic schem = (SubSchematic)i.next();
                Schematic newSchematic = schem.getSchematic();
                Debris d = new Debris( newSchematic );
                Coords c = schem.getOffset();
                c.rotateBy( -getPosition().getAzimuth() );
                Position newPosition = new Position( 
                        new CoordsDouble( getLocation().getX() + c.getX(), 
                                          getLocation().getY() - c.getY() ),
                        getPosition().getAzimuth() );
                IPosition vel = new Position();
                // Push from the offset: for offset (4,2), delta is 4, velx is 1 and vely is -2, so
                // the debris moves at this entity's velocity plus (10,-20). A zero component adds
                // nothing on that axis.
                double delta = Math.max( c.getX(), c.getY() );
                double velx = 0;
                double vely = 0;
                if ( c.getX() != 0 )
                {
                    velx = delta / c.getX();
                }
                if ( c.getY() != 0 )
                {
                    vely = -(delta / c.getY());
                }
                vel.setLocation( 
                        new CoordsDouble( 
                                getVelocity().getLocation().getX() + (10*velx), 
                                getVelocity().getLocation().getY() + (10*vely) ) );
                d.setPosition( newPosition );
                d.setVelocity( vel );
                getDeployManager().deploy( new DeployInfo( d ) );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
        
    }

    /**
     * Removes every module of the given pieces from this entity's list, map and mass.
     */
    private synchronized void detachModules( List subSchematicList ) {
        if ( subSchematicList.size() == 0 )
        {
            return;
        }
        for( Iterator i = subSchematicList.iterator(); i.hasNext(); ) {
            SubSchematic island = (SubSchematic)i.next();
            for ( Iterator j = island.getSchematic().getModuleNodes().iterator(); j.hasNext(); ) {
                ModuleNode mn = (ModuleNode)j.next();
                removeModule( mn.getModule() );
            }
        }
    }

    /**
     * Switches this entity to the kept piece's schematic; the module list is trimmed separately by
     * detachModules.
     */
    private synchronized void setSchematic( Schematic schematic2 )
    {
        List modules = new ArrayList(); 
        for ( Iterator i = schematic2.getModuleNodes().iterator(); i.hasNext(); ) 
        {
            ModuleNode mn = (ModuleNode)(i.next());
            modules.add( mn.getModule() );
        }
        
        // change the schematic
        this.schematic = schematic2;
        
    }


    /**
     * Defers destroy() to the environment's next special-update pass through a one-shot
     * DestructionUpdater.
     */
    public void enQueueDestruction() {
        getEnvironment().addVehicleSpecialUpdater( new MultiPartEntity$DestructionUpdater( this ) );
        
    }

    public void addPower( int i ) {
        
    }

    public void removePower( int amount ) throws LowPowerException {
        
    }

    public void fireDamageEvent( Module m ) {
        
    }

    public void fireEvent( Event e ) {
        // nop here
    }

    public void destroyBridge( Bridge bridge ) {
        
    }

    /**
     * Always throws, so callers cannot get a computer from this entity.
     */
    public Computer getComputer() {
        throw new RuntimeException( decodeString( "" ) );
    }

    public void fireModuleChangeEvent( ModuleChangeEvent moduleChangeEvent ) {
        
    }

    public void fireModulePropertiesChange( int moduleID ) {
        
    }

    public void fireRepairCompleteEvent( Module m ) {
        
    }


    /**
     * Calls {@link MultiPartEntity#splitIfDisconnected} on the given instance.
     * 
     * @param entity The instance to perform the method on
     * @throws Exception
     */
     static void invokeSplitCheck( MultiPartEntity entity ) throws Exception{
       entity.splitIfDisconnected();
     }
     
     /**
      * Gives DestroyModuleSet, in the same package, access to the pending batch.
      */
     static MultiPartEntity$DestroyModuleSet 
     getDestroyModuleSet( MultiPartEntity entity ) {
       return entity.destroyModuleSet;
     }
     
     /**
      * Returns the value just stored.
      */
     static MultiPartEntity$DestroyModuleSet 
     setDestroyModuleSet( MultiPartEntity entity, 
                          MultiPartEntity$DestroyModuleSet set ) {
       return entity.destroyModuleSet = set;
     }

    /**
     * XORs each char with one of five fixed values, chosen by the char's index mod 5; running it
     * twice returns the input.
     */
    private static String decodeString( String encodedString )
    {
        char[] encodedArray = encodedString.toCharArray();
        int encodedLength = encodedArray.length;
        for ( int i = 0; i < encodedLength; i++ )
        {
            switch ( i % 5 )
            {
                case 0:
                    encodedArray[ i ] ^= 114;
                    break;
                case 1:
                    encodedArray[ i ] ^= 101;
                    break;
                case 2:
                    encodedArray[ i ] ^= 23;
                    break;
                case 3:
                    encodedArray[ i ] ^= 113;
                    break;
                default:
                    encodedArray[ i ] ^= 100;
                    break;
            }
        }
        return new String( encodedArray );
    }
}
