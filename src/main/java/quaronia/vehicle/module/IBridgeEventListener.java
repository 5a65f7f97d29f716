package quaronia.vehicle.module;

public interface IBridgeEventListener {

  /**
   * Fire bridge destruction to listener
   */
  public void fireBridgeDestructionEvent(Bridge bridge);

}
