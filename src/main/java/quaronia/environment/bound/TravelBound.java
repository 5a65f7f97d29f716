package quaronia.environment.bound;

/**
 * A bound of a body that travels through the environment. It tracks the travel bounds of
 * the other bodies, but not light bounds.
 */
public class TravelBound extends Bound
{
   public boolean isTrackable(Bound bound)
   {
      return (bound instanceof TravelBound && !(bound instanceof LightBound));
   }
}
