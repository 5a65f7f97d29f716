package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.collision.CollisionTestMechanism;

/**
 * The bound box of a light thing (sparks, barriers, folds, explosions): it tracks the
 * bodies inside it but takes no part in collisions.
 */
public class LightBoundBox extends TravelBoundBox
{
   public LightBoundBox(Entity entity, Environment env)
   {
      super(entity, env);
   }
   protected BoundDimension createBoundDimension()
   {
      return new BoundDimension(new LightBound(), new LightBound());
   }
   public void doCollisionTests(CollisionTestMechanism mechanism)
   {
   }
   protected void onIntruderRemoved(BoundBox intruder, Object value)
   {
      if(intruderCount() <= 0)
         onLastIntruderRemoved(intruder);
   }
   protected void onLastIntruderRemoved(BoundBox intruder)
   {
   }
}
