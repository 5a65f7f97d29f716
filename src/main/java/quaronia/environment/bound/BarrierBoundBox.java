/*
 * Keeps a barrier entity's box of bounds at the barrier's extent and pushes intruding boxes back
 * out of it. Each axis gets a pair of barrier bounds, and updatePositions sets them to the
 * barrier's center plus or minus half its size. The first intruder adds this box to the
 * environment's special updaters, and removal takes it out again. doUpdate then runs bounceOff on
 * every current intruder. bounceOff either destroys a reclaimable entity or moves it out past one
 * edge along the barrier's thinner axis and sends it back at half speed on that axis.
 */
package quaronia.environment.bound;

import quaronia.entity.Barrier;
import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;

import java.util.Iterator;

import obrolia.coords.Coords;

public class BarrierBoundBox extends LightBoundBox implements EnvironmentUpdatable
{
   private final double padding = 0.5;
   private Environment environment;

   public BarrierBoundBox(Barrier barrier, Environment env)
   {
      super(barrier, env);
      this.environment = env;
   }
   public BoundDimension createBoundDimension()
   {
      BarrierBound least = new BarrierBound();
      BarrierBound most = new BarrierBound();
      least.link(most, Bound.NEXT);
      most.link(least, Bound.PREVIOUS);
      return new BoundDimension(least, most);
   }
   public void updatePositions()
   {
      Barrier barrier = (Barrier)getEntity();

      for(int x = 0; x < Coords.DIMENSIONS; x++)
      {
         // Example: a barrier centered at 4 with size 2 on this axis gets bounds at 3 and 5.
         double lowerPosition = barrier.getLocation().position(x)
            - barrier.getDimension(x)/2.0;
         double upperPosition = barrier.getLocation().position(x)
            + barrier.getDimension(x)/2.0;

         BoundDimension dim = getBoundDimension(x);
         dim.getLeast().setPosition(lowerPosition);
         dim.getMost().setPosition(upperPosition);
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
   protected void onRemoved()
   {
      environment.removeSpecialUpdater(this);
   }
   public void doUpdate(EnvironmentContext eContext)
   {
      for(Iterator it = intruderIterator(); it.hasNext();)
      {
         BoundBox intruder = (BoundBox)it.next();
         bounceOff(intruder);
      }
   }
   protected void bounceOff(BoundBox intruder)
   {
      Entity bouncer = intruder.getEntity();

      // Reclaimable entities are destroyed rather than bounced, and nothing else is changed for
      // them.
      if(bouncer.canReclaim())
      {
         bouncer.destroy();
         return;
      }

      // Mutable copies are edited here and written back only at the end through setLocation and
      // setVelocity.
      Coords newLocation = bouncer.getLocation().getMutable();
      Coords newVelocity = bouncer.getVelocity().getLocation().getMutable();
      final double velocityFactor = 0.5;
      int bounceDimension;

      bounceDimension = 0;
      // The bounce runs across the barrier's thinner side: width 10 and height 2 gives axis 1,
      // while a square or tall barrier uses axis 0.
      if( ((Barrier)getEntity()).getWidth() > ((Barrier)getEntity()).getHeight() )
      {
         bounceDimension = 1;
         final double padding = ((Barrier)getEntity()).getHeight()/2.0;
      }
      else
      {      
         bounceDimension = 0;
         final double padding = ((Barrier)getEntity()).getWidth()/2.0;
      }

      BoundDimension barrierDim = getBoundDimension(bounceDimension);
      Bound barrierLower = barrierDim.getLeast();
      Bound barrierUpper = barrierDim.getMost();

      //This tells us which direction to travel
      double directionFactor = (getEntity().getLocation().position(bounceDimension) / Math.abs(getEntity().getLocation().position(bounceDimension)) );
      // The factor is the sign of the barrier's own coordinate on the bounce axis, negated. A
      // barrier at 10 gives -1, so the entity goes out past the lower edge; one at -10 gives 1, so
      // it goes out past the upper edge.
      directionFactor = -1.0 * directionFactor;
      
      if(directionFactor > 0)
      {
         //Push the entity out past the upper edge
         if(newLocation.position(bounceDimension) < barrierUpper.getPosition())
         {
            // The radius is added so that the entity's edge, not its center, ends at the barrier's
            // edge; an entity already beyond that edge is left where it is.
            newLocation.set(barrierUpper.getPosition() + bouncer.getRadius(), bounceDimension);
         }
      }
      else if(newLocation.position(bounceDimension) > barrierLower.getPosition())
      {
         //Push the entity out past the lower edge
         newLocation.set(barrierLower.getPosition() - bouncer.getRadius(), bounceDimension);
      }
      //Ensure a minimum speed in the bounce direction
      if(Math.abs(newVelocity.position(bounceDimension)) < 1)
      {
         newVelocity.set(directionFactor, bounceDimension);
      }
      // The speed on the bounce axis is halved and pointed in the bounce direction: 4 becomes 2,
      // and 0.3, first raised to 1 above, becomes 0.5. The other axis keeps its value.
      newVelocity.set(velocityFactor * Math.abs(newVelocity.position(bounceDimension)) * directionFactor, bounceDimension);

      //apply changes
      bouncer.setLocation(newLocation);
      bouncer.setVelocity(newVelocity);
      bouncer.fireVelocityChangeEvent();
   }
}
