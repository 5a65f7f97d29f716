package quaronia.environment.bound;

/**
 * A bound of a sensor's range: it tracks everything that travels, and is tracked by nothing.
 */
class SensorBound extends Bound
{
   public boolean isTrackable(Bound bound)
   {
      return (bound instanceof TravelBound);
   }
}
