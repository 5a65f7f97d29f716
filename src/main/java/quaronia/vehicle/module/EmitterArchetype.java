package quaronia.vehicle.module;

import obrolia.coords.Coords;
import obrolia.coords.Position;

/**
 * EmitterArchetype is base abstract class for energy-emitter devices.
 * EmitterArchetype mounted on EmitterModule.
 * Can be onboard-power-dependent.
 */

public abstract class EmitterArchetype extends PowerConsumerArchetype {
  /**
   * Vent
   */
  private ModuleFixture vent;


	/**
	 * Constructor - End-user must set Fixture
	 */
	 public EmitterArchetype() {
		return;
	}


  /**
   * Add Fixture
   */
  public void addFixture(ModuleFixture fixture) {
    super.addFixture(fixture);
    if (fixture.getFixtureArchetype() instanceof VentArchetype) {
      setVent(fixture);
    }
    return;
  }


  /**
   * Sets Vent
   */
  private void setVent(ModuleFixture ventfixture) {
    this.vent = ventfixture;
    return;
  }


  /**
   * Get Vent
   */
  public ModuleFixture getVent() {
    return this.vent;
  }


  /**
   * Get vent Position absolute to Ship
   */
  protected Position getVentPosition(Module module) {
    VentArchetype vent = (VentArchetype) getVent().getFixtureArchetype();

    MountPoint mountpoint = getVent().getMountPoint();
    double deg = mountpoint.getAzimuth() + module.getAzimuth();
    Coords ptvec = getMountPointCoords(mountpoint);
    ptvec.rotateBy(- deg);
    ptvec.add(module.getLocation());
    return new Position(ptvec, -deg);
  }

}
