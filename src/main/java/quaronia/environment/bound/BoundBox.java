/*
 * Gathers one BoundDimension per axis for an entity and keeps the set of other boxes that overlap
 * it on all axes. Dimensions report the boxes they track through registerIntruder and
 * unregisterIntruder. A box is stored only once it is present in every dimension and is dropped as
 * soon as one dimension lets it go, and onIntruderAdded and onIntruderRemoved are called at those
 * moments. insert places the bounds into an environment's sorted lists, updateExtent and placeAt
 * move them, and remove detaches them and then calls onRemoved.
 */
package quaronia.environment.bound;

import quaronia.entity.Entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import obrolia.coords.Coords;

public abstract class BoundBox
{
   /**
    * Per-box marker stored as the map value for each intruder unless getValue is overridden.
    */
   public final Boolean VALUE = new Boolean(true);
   private Entity entity;
   private BoundDimension[] dimensions;
   private Map intruders;

   protected BoundBox(Entity entity)
   {
      this.entity = entity;
      this.intruders = createIntruderMap();

      dimensions = new BoundDimension[Coords.DIMENSIONS];
      for(int i = 0; i < Coords.DIMENSIONS; i++)
      {
         // createBoundDimension runs here, inside the superclass constructor and before any
         // subclass field is assigned, so overrides must not depend on such fields.
         dimensions[i] = createBoundDimension();
         dimensions[i].setBox(this);
      }
   }
   public Map createIntruderMap()
   {
      return new HashMap();
   }
   protected abstract BoundDimension createBoundDimension();
   public boolean isSelfExclusive()
   {
      return true;
   }

   public void updatePositions()
   {
   }
   public Entity getEntity()
   {
      return entity;
   }
   public BoundDimension getBoundDimension(int index)
   {
      return dimensions[index];
   }
   protected void registerIntruder(BoundBox intruder)
   {
      // With self-exclusion on, a box of the same entity is never registered.
      boolean ignoreIntruder = isSelfExclusive();

      if(ignoreIntruder)
         ignoreIntruder = (intruder.getEntity() == getEntity());

      if(ignoreIntruder)
         return;

      //Only an intruder in every dimension is registered
      for(int i = 0; i < dimensions.length; i++)
      {
         if(!dimensions[i].hasIntruder(intruder))
            return;
      }

      // A box already registered is not added again, so its hook does not fire twice.
      if(intruders.containsKey(intruder))
         return;

      intruders.put(intruder, getValue(intruder));
      onIntruderAdded(intruder);
   }
   protected void unregisterIntruder(BoundBox intruder)
   {
      if(!intruders.containsKey(intruder))
         return;

      // The stored value is passed to onIntruderRemoved so that subclasses can read what getValue
      // gave.
      Object value = intruders.get(intruder);
      intruders.remove(intruder);
      onIntruderRemoved(intruder, value);
   }
   public boolean hasIntruder(BoundBox intruder)
   {
      return intruders.containsKey(intruder);
   }
   protected Object getValue(BoundBox intruder)
   {
      return VALUE;
   }
   protected Iterator intruderIterator()
   {
      return intruders.keySet().iterator();
   }
   protected int intruderCount()
   {
      return intruders.size();
   }
   protected Object getIntruderValue(Object intruder)
   {
      return intruders.get(intruder);
   }
   protected void updateExtent(double extent)
   {
      Coords location = getEntity().getLocation();

      for(int x = 0; x < Coords.DIMENSIONS; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();

         // Example: location 10 and extent 3 on an axis give bounds at 7 and 13. moveBackward then
         // re-sorts any bound now below its predecessor.
         lowerBound.setPosition(location.position(x) - extent);
         upperBound.setPosition(location.position(x) + extent);
         lowerBound.moveBackward();
         upperBound.moveBackward();
      }
   }

   protected void placeAt(Coords location)
   {
      for(int x = 0; x < Coords.DIMENSIONS; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();

         // Both bounds take the location itself, giving a box of zero size.
         lowerBound.setPosition(location.position(x));
         upperBound.setPosition(location.position(x));
         lowerBound.moveBackward();
         upperBound.moveBackward();
      }
   }
   /**
    * Puts this box's bounds into the sorted bound lists of an environment, one list per
    * dimension, each held between the two bounds of the given dimension: they go in at the
    * end and move backward to their place, meeting the boxes they overlap on the way.
    */
   public final void insert(BoundDimension[] lists)
   {
      for(int x = 0; x < Coords.DIMENSIONS; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();
         Bound end = lists[x].getMost();

         // The lower bound goes in first, so the upper bound then sits after it and just before
         // the end bound.
         end.link(lowerBound, Bound.PREVIOUS);
         end.link(upperBound, Bound.PREVIOUS);
         lowerBound.moveBackward();
         upperBound.moveBackward();
      }
   }
   public final void remove()
   {
      for(int x = 0; x < Coords.DIMENSIONS; x++)
      {
         Bound lowerBound = getBoundDimension(x).getLeast();
         Bound upperBound = getBoundDimension(x).getMost();

         // Detaching also makes each tracking bound untrack this box, which unregisters it from
         // the boxes it was intruding.
         lowerBound.detach();
         upperBound.detach();
      }

      // onRemoved runs only after every axis is detached.
      onRemoved();
   }
   protected void onIntruderAdded(BoundBox intruder) { }
   protected void onIntruderRemoved(BoundBox intruder, Object value) { }
   protected void onRemoved() { }
}
