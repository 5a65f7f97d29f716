/*
 * ModFix archetype that marks itself as a controller.
 */
package quaronia.vehicle.module;

public class BridgeArchetype extends ModFixArchetype {
  public boolean isController() { return true; }
}
