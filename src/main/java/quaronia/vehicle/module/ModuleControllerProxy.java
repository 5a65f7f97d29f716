package quaronia.vehicle.module;

import quaronia.module.ModuleController;
import quaronia.plugin.Driver;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.image.GraphicRenderer;

/**
 * A handle on a module, for the exclusive use
 * of modules operating on the planet-thread.
 *
 */
public class ModuleControllerProxy implements ModuleController {

    /**
     * The module referenced by this proxy.
     */
    private Module module;

    /**
     * Creates a new ModuleControllerProxy from a safe underlying module reference.
     *
     * @param module Module reference on which all methods in this base class are delegated.
     */
    public ModuleControllerProxy( Module module ) {
        this.module = module;
    }

    protected Module getModule() {
        return module;
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getName()
     */
    public String getName() {
        return getModule().getName();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getID()
     */
    public int getID() {
        return getModule().getID();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getPosition()
     */
    public IPosition getPosition() {
        return getModule().getPosition();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getLocation()
     */
    public Coords getLocation() {
        return getModule().getLocation();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getAzimuth()
     */
    public double getAzimuth() {
        return getModule().getAzimuth();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getGraphicRenderer()
     */
    public GraphicRenderer getGraphicRenderer() {
        return getModule().getGraphicRenderer();
    }

    /*
     * (non-Javadoc)
     * @see quaronia.module.ModuleController#getDefaultDriver()
     */
    public Driver getDefaultDriver() {
        return getModule().getDefaultDriver();
    }

}
