package quaronia.vehicle.module;

/**
 * Effector devices (Equipment)
 */

public interface Effector {
  /**
   * Are we on?
   * @return boolean true if on
   */
  public  boolean isOnline();
}
