/*
 * Tracks travel bounds that are not barrier bounds, and also other bubble-deploy bounds.
 */
package quaronia.environment.bound;

public class BubbleDeployBound extends LightBound
{
   public boolean isTrackable(Bound bound)
   {
      return (!(bound instanceof BarrierBound)
         && bound instanceof TravelBound) ||
         bound instanceof BubbleDeployBound;
   }
}
