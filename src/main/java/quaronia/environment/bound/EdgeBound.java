/*
 * Never tracks anything itself, since canAdd is false, but still names travel bounds as trackable.
 */
package quaronia.environment.bound;

public class EdgeBound extends Bound
{
   public boolean canAdd()
   {
      return false;
   }
   public boolean isTrackable(Bound bound)
   {
      return (bound instanceof TravelBound);
   }
}
