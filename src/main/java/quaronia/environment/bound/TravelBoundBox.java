package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.collision.CollisionTestMechanism;

import java.util.Iterator;

/**
 * The default bound box of an Entity: its location plus and minus its radius. Every other
 * travelling body inside it is a candidate for a collision test.
 */
public class TravelBoundBox extends BoundBox
{
   public TravelBoundBox(Entity entity, Environment env)
   {
      super(entity);
   }
   protected BoundDimension createBoundDimension()
   {
      return new BoundDimension(new TravelBound(), new TravelBound());
   }
   public void updatePositions()
   {
      updateExtent(getEntity().getRadius());
   }
   /**
    * Hands each body inside this box, with this box's entity, to the mechanism.
    */
   public void doCollisionTests(CollisionTestMechanism mechanism)
   {
      for(Iterator it = intruderIterator(); it.hasNext();)
      {
         BoundBox intruder = (BoundBox)it.next();
         mechanism.doCollisionTest(getEntity(), intruder.getEntity());
      }
   }
}
