package quaronia.display;

import quaronia.blip.MainBlip;

import obrolia.coords.Coords;

public class CenterTracker extends Tracker {
  /**
   * Returns the location of the main blip, or Coords.CENTER if there is none.
   * 
   * @return the Coords of the center
   */
  public synchronized Coords getCenter() {
    if (MainBlip.getMainBlip() != null) {
      return MainBlip.getMainBlip().getLocation();
    } else {
      return Coords.CENTER;
    }
  }
}
