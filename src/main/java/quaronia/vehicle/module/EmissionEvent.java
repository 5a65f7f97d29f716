package quaronia.vehicle.module;

/**
 * Base class of emissions
 */

public abstract class EmissionEvent extends ModuleChangeEvent {
  /**
   * Mode constants
   */
  public static final int ON = 1;
  public static final int OFF = 2;


  private int intensity;
  private int mode;


  /**
   * Set Mode
   */
  public void setMode(int newMode) {
    this.mode = newMode;
    return;
  }


  /**
   * Gets mode
   */
  public int getMode() {
    return this.mode;
  }


  /**
   * Returns true if expired
   * i.e. if mode is not ON
    */
  public boolean isExpired() {
    return (getMode() != ON);
  }


  /**
   * Set intensity
   */
  public void setIntensity(int intensity) {
    this.intensity = intensity;
    return;
  }


  /**
   * Get intensity
   */
  public int getIntensity() {
    return this.intensity;
  }
}
