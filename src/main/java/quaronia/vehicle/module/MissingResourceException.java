package quaronia.vehicle.module;

public class MissingResourceException extends java.lang.Exception {


  /**
   * Constructor
   * @param s message
   */
  public MissingResourceException(String s) {
    super(s);
  }
}
