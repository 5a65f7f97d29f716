package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.collision.CollisionTestMechanism;

import java.util.Iterator;

import obrolia.coords.Coords;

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
      Coords location = getEntity().getLocation();
      double radius = getEntity().getRadius();

      for(int x = 0; x < 2; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();

         lowerBound.setPosition(location.position(x) - radius);
         upperBound.setPosition(location.position(x) + radius);
         lowerBound.moveBackward();
         upperBound.moveBackward();
      }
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
