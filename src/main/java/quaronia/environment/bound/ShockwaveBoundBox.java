/*
 * Delivers an explosion's shock to the bodies inside its box: each new intruder registers a
 * special update, and that update unregisters itself, then shocks every current intruder if the
 * explosion still has shock.
 */
package quaronia.environment.bound;

import quaronia.entity.Entity;
import quaronia.entity.Explosion;
import quaronia.environment.Environment;
import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The bound box of an Explosion: its shock goes once to each body inside its radius.
 */
public class ShockwaveBoundBox extends LightBoundBox implements EnvironmentUpdatable
{
   private Explosion explosion;
   private Environment environment;

   public ShockwaveBoundBox(Explosion explosion, Environment env)
   {
      super(explosion, env);
      this.explosion = explosion;
      this.environment = env;
   }
   protected void onIntruderAdded(BoundBox intruder)
   {
      environment.addSpecialUpdater(this);
   }
   public void doUpdate(EnvironmentContext eContext)
   {
      // Unregistering first makes one update per registration; a later intruder registers again.
      environment.removeSpecialUpdater(this);
      if(!explosion.hasShock())
         return;

      // Entities are collected first so shocks are not applied while iterating the live intruder
      // set.
      List shocked = new ArrayList();
      for(Iterator it = intruderIterator(); it.hasNext();)
         shocked.add(((BoundBox)it.next()).getEntity());

      for(Iterator it = shocked.iterator(); it.hasNext();)
      {
         try
         {
            ((Entity)it.next()).applyShock(explosion);
         }
         catch(Exception e)
         {
            // A failing entity is logged and the others still receive the shock.
            e.printStackTrace();
         }
      }
   }
}
