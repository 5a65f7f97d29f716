package quaronia.vehicle.module;

import obrolia.coords.IPosition;

/**
 * EmitterModule, base Equipment for Vessel;
 * placed on Ship via a MountPoint
 * An emitter device consumes power
 */

public abstract class EmitterModule extends Module {
  /**
   * Constructor
   */
  public EmitterModule() {
    return;
  }


  /**
   * Gets absolute tool position
   */
  protected IPosition getVentPosition() {
    EmitterArchetype ea = (EmitterArchetype) getArchetype();
    return ea.getVentPosition(this);
  }
}
