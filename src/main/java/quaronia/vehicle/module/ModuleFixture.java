package quaronia.vehicle.module;

import obrolia.resource.ResourceBase;

/**
 * An ModuleFixture is the analog of a hard-point. It represents an attachment point
 * of a module, location of module and angle of the module
 *
 */
public class ModuleFixture extends ResourceBase {

    /**
     * The archetype from which the fixture was constructed.
     */
    private FixtureArchetype fixtureArchetype;
    private MountPoint mountPoint;

    /**
     * Creates a new fixture from a fixture archetype and a mount point.
     *
     * @param fixtureArchetype             FixtureArchetype of module
     * @param mountPoint Mount point of module.
     */
    public ModuleFixture( FixtureArchetype fixtureArchetype, MountPoint mountPoint ) {
        this.fixtureArchetype = fixtureArchetype;
        this.mountPoint = mountPoint;
    }

    public ModuleFixture( FixtureArchetype fixtureArchetype ) {
        this( fixtureArchetype, new MountPoint() );
    }


    /**
     * Get the archetype for this fixture instance.
     */
    public FixtureArchetype getFixtureArchetype() {
        return fixtureArchetype;
    }

    /**
     * Returns diameter of fixture
     * @return diameter of fixture
     */
    public short getDiameter() {
        return fixtureArchetype.getDiameter();
    }

    /**
     * Returns the mount point of this module fixture.
     * @return mount-point of module fixture
     */
    public MountPoint getMountPoint() {
        return mountPoint;
    }

    /**
     * Returns the 'x' value of the mount point location.
     * @return the 'x' value
     */
    public int getX() {
        return mountPoint.getX();
    }

    /**
     * Returns the 'y' value of the mount point location.
     * @return the 'y' value
     */
    public int getY() {
        return mountPoint.getY();
    }

    /**
     * Obtain the azimuth value for this MountPoint.
     * @return the angle of the mount point.
     */
    public int getAzimuth() {
        return mountPoint.getAzimuth();
    }

}
