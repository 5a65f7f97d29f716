/*
 * Barrier bound that may track others, and tracks only travel bounds that are not barrier bounds
 * themselves.
 */
package quaronia.environment.bound;

public class BarrierBound extends LightBound
{
   public boolean canAdd()
   {
      return true;
   }
   public boolean isTrackable(Bound bound)
   {
      return (bound instanceof TravelBound && (!(bound instanceof BarrierBound)));
   }
}
