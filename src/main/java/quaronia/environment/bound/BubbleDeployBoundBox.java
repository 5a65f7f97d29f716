/*
 * Keeps a fold entity's box sized to its radius and pushes other entities out of that radius.
 * updatePositions sets each axis to the center plus or minus the radius, and the first intruder
 * adds the box to the environment's special updaters. doUpdate then handles every intruder that is
 * not folding, is not the entity being folded, and has its edge inside the radius: it moves that
 * intruder onto the rim with an outward velocity.
 */
package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.entity.Fold;
import quaronia.environment.Environment;
import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;

import java.util.Iterator;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class BubbleDeployBoundBox extends LightBoundBox implements EnvironmentUpdatable
{
   private Environment environment;

   public BubbleDeployBoundBox(Entity entity, Environment env)
   {
      super(entity, env);
      this.environment = env;
   }
   public void updatePositions()
   {
      super.updatePositions();
      updateExtent(getEntity().getRadius());
   }
   public BoundDimension createBoundDimension()
   {
      BubbleDeployBound least = new BubbleDeployBound();
      BubbleDeployBound most = new BubbleDeployBound();
      return new BoundDimension(least, most);
   }
   public void doUpdate(EnvironmentContext eContext)
   {
      for(Iterator it = intruderIterator(); it.hasNext();)
      {
         BoundBox box = (BoundBox)it.next();
         Entity intrudingEntity = box.getEntity();
         double deployRadius = getEntity().getRadius();
         // The distance is measured to the intruder's near edge: an intruder of radius 2 at range
         // 9 gives 7, which is inside a deploy radius of 10.
         double distanceToMe = intrudingEntity.getLocation().range(getEntity().getLocation()) - intrudingEntity.getRadius();

         if(distanceToMe < deployRadius && !intrudingEntity.isFolding())
         {
            // The box's entity is cast to Fold, so it must be one.
            Entity foldingEntity = ((Fold)getEntity()).getFoldingEntity();

            //Eject everything except the entity being folded
            if(foldingEntity != intrudingEntity)
            {
               Coords newLocation = intrudingEntity.getLocation().getMutable();
               Coords newVelocity = intrudingEntity.getVelocity().getLocation().getMutable();
               Coords bigEntityLocation = getEntity().getLocation();
   
               // At the exact center no angle exists, so the point is first shifted by 1 on y.
               if(newLocation.equals(bigEntityLocation))
                  newLocation = new CoordsDouble(getEntity().getLocation().getX(), getEntity().getLocation().getY() + 1);
   
               double ejectAngle = Coords.getTheta(getEntity().getLocation(), newLocation);
               newLocation.copy(getEntity().getLocation());
               // The intruder is set to the center plus the deploy radius and its own radius along
               // the angle, so the two edges just touch: 12 from the center in the example above.
               newLocation.increase(ejectAngle, deployRadius + intrudingEntity.getRadius());


               // A velocity under 5 on both axes is replaced by (5, 5) before rotateTo turns it
               // along ejectAngle.
               if(Math.abs(newVelocity.getX()) < 5 && Math.abs(newVelocity.getY()) < 5)
               {
                  newVelocity = new CoordsDouble(5, 5);
               }

               newVelocity.rotateTo(ejectAngle);
   
               intrudingEntity.setLocation(newLocation);
               intrudingEntity.setVelocity(newVelocity);
               intrudingEntity.fireVelocityChangeEvent();
            }
         }
      }
   }
   protected void onIntruderAdded(BoundBox intruder)
   {
      environment.addSpecialUpdater(this);
   }
   protected void onLastIntruderRemoved(BoundBox intruder)
   {
      if(intruderCount() <= 0)
         environment.removeSpecialUpdater(this);
   }
}
