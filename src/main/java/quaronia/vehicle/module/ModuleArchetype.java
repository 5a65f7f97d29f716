package quaronia.vehicle.module;

import quaronia.environment.shape.Hull;
import quaronia.image.ModuleRenderer;
import quaronia.plugin.Driver;
import quaronia.plugin.standard.InertDriver;
import quaronia.util.ByteBuffer;

import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.ResourceBase;
import obrolia.resource.ResourceManager;

public abstract class ModuleArchetype extends ResourceBase
        implements Serializable {

    /**
     * The default name for ModuleControllers.
     */
    public final static String MODULE_NAME = "";
    public final static String NONE = "";

    private String moduleName;
    private String abridgedName;
    private String moduleClass;
    private Hull hull;
    private double mass = 100;
    private int yield = 250;
    private int initialIntegrity = 500;
    private int strength = 1000;
    private int cost;
    private String imageSource;
    private String description = "";
    public static boolean dummy;

    /**
     * Creates new archetype by setting the module name.
     */
    protected ModuleArchetype() {
        setModuleName( decodeString( "" ) );
    }

    /**
     * Sets the image source -- this is how the image 
     * will be referenced. 
     * @param imageSource the resource ID of the image.
     */
    protected void setImageSource( String imageSource ) {
        this.imageSource = imageSource;
    }

    /**
     * Gets the resource ID of the image source.
     * @return the source of the module image.
     */
    public String getImageSource() {
        return imageSource;
    }

    /**
     * Sets the cost for the module.
     * @param the cost of the module.
     */
    protected void setCost( int cost ) {
        this.cost = cost;
    }

    /**
     * Returns the cost of the module.
     * @return cost of module.
     */
    public int getCost() {
        return cost;
    }

    /**
     * Sets the description of the module.
     * @param description of the module.
     */
    public void setDescription( String description ) {
        this.description = description;
    }

    /**
     * Returns the long description of the module.
     * @return the description of the module.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Determines whether module is an instance of ModuleController.
     */
    public boolean isController() {
        return false;
    }
    
    /**
     * Returns a list of all the stats for this module.
     * @return list of stats for this module.
     */
    public List getStatList(){
        return new ArrayList();
    }

    /**
     * Define the module readable name of the module -- the "long" name.
     * @param the name of the module.
     */
    public void setModuleName( String moduleName ) {
        this.moduleName = moduleName;
    }

    /**
     * Define the module implementation class.
     * @param the name of the module class.
     */
    public void setModuleClass( String name ) {
        this.moduleClass = name;
    }

    /**
     * Obtain the implementation classname of the module.
     * @return the classname of the module.
     */
    public String getModuleClass() {
        return moduleClass;
    }

    /**
     * Obtain the inherent display name of this module type.
     * Will be overridden by module instances.
     */
    public String getName() {
        return moduleName;
    }

    /**
     * Obtains the abridged name of the module -- the "short" name.
     * @return The short name of the model.
     */
    public String getAbridgedName() {
        return abridgedName;
    }

    public void setAbridgedName( String abridgedName ) {
        this.abridgedName = abridgedName;
    }

    /**
     * Obtains the module name of the model.
     * @return The name of the model.
     */
    public String getModuleName() {
        return moduleName;
    }

    public BufferedImage getDesignImage() {
        try {
            return ResourceManager.getImage( getImageSource() );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    public Driver getDefaultDriver() {
        return new InertDriver();
    }

    /**
     * Sets the hull of the module.
     * @param hull of the module.
     */
    protected void setHull( Hull hull ) {
        this.hull = hull;
    }

    /**
     * Obtains the hull of the module.
     * @return the hull of the module.
     */
    public Hull getHull() {
        return hull;
    }

    /**
     * Returns the strength of the module.
     * @return the strength of the module.
     */
    public int getStrength() {
        return strength;
    }

    /**
     * Returns the yield of the module.
     * @return the yield of the module.
     */
    public int getYield() {
        return yield;
    }

    /**
     * Returns the initial integrity of the module.
     * @return the initial integrity of the module.
     */
    public int getInitialIntegrity() {
        return initialIntegrity;
    }

    /**
     * Sets the strength of the module.
     * @param strength the strength of the module.
     */
    public void setStrength( int strength ) {
        this.strength = strength;
    }

    /**
     * Sets the yield of the module.
     * @param yield of the module.
     */
    public void setYield( int yield ) {
        this.yield = yield;
    }

    /**
     * Sets the initial integrity of the module.
     * @param integrity of the module.
     */
    public void setInitialIntegrity( int integrity ) {
        this.initialIntegrity = integrity;
    }

    /**
     * Obtains mass of module.
     * @return mass of module.
     */
    public double getMass() {
        return mass;
    }

    protected void setMass( double mass ) {
        this.mass = mass;
    }

    public int getMaxPowerConsumption() {
        return 0;
    }

    protected void setMaxPowerConsumption( int powerConsumption ) {
    }

    public boolean hasFixtures() {
        return false;
    }

    /**
     * Returns a list of all the fixtures for this module.
     * @return a list of all the fixtures for this module.
     */
    public List getFixtures() {
        return new ArrayList();
    }

    /**
     * Adds a fixture to the module.
     * @param fixture to add to the module.
     */
    public void addFixture( ModuleFixture fixture ) {
    }

    /**
     * Obtains the width of the module.
     * @return the width of the module.
     */
    public int getWidth() {
        return getDesignImage().getWidth();
    }

    /**
     * Obtains the height of the module.
     * @return the height of the module.
     */
    public int getHeight() {
        return getDesignImage().getHeight();
    }

    /**
     * Converts a set of MountPoint (2-dimensional position in
     * the module-graphic) in a 2-dimensional Coords object.
     *
     * @param mountPoint    An integer-based representation of mount point.
     * @return              Coordinate representation of mount point.
     */
    public Coords getMountPointCoords( MountPoint mountPoint ) {
        double x = mountPoint.getX();
        double y = mountPoint.getY();
        return new CoordsDouble( x, y );
    }

    public void handleEvent( ModuleChangeListener listener, ModuleChangeEvent event,
                             ModuleRenderer imageData ) {
    }

    public ModuleChangeEvent restoreEvent( Module module, ByteBuffer buffer ) {
        return null;
    }

    /**
     * De-obfuscate the given string by XOR-ing each character
     * with a five-value key cycle.
     *
     * @param str   The string to decode.
     * @return      The restored string.
     */
    private static String decodeString( String str ) {
        char chars[] = str.toCharArray();
        int length = chars.length;
        for( int i = 0; i < length; i++ ) {
            int key;
            switch( i % 5 ) {
                case 0: // '\0'
                    key = 79;
                    break;

                case 1: // '\001'
                    key = 67;
                    break;

                case 2: // '\002'
                    key = 14;
                    break;

                case 3: // '\003'
                    key = 54;
                    break;

                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }

        return new String( chars );
    }

}
