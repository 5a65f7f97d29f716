package quaronia.environment.bound;

/**
 * A bound of a sensor's range: it tracks everything that travels except the barriers,
 * and is tracked by nothing.
 */
class SensorBound extends Bound
{
   public boolean isTrackable(Bound bound)
   {
      return (bound instanceof TravelBound && !(bound instanceof BarrierBound));
   }
}
