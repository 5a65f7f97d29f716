/*
 * Holds the least and most bound of one box on one axis, and the set of boxes whose bounds it
 * tracks on that axis. The constructor sets each bound's edge type and dimension and links least
 * before most. trackBound and untrackBound update the set and pass the box on to the owning box,
 * which registers it only when all its dimensions hold it.
 */
package quaronia.environment.bound;

import java.util.HashSet;
import java.util.Set;

public class BoundDimension
{
   public static final int LEAST = 0;
   public static final int MOST = 1;

   private BoundBox box;
   private Bound[] bounds;
   private Set intruders;

   public BoundDimension(Bound least, Bound most)
   {
      this.intruders = new HashSet(10);
      bounds = new Bound[2];
      bounds[LEAST] = least;
      bounds[MOST] = most;

      least.setEdgeType(LEAST);
      most.setEdgeType(MOST);
      least.setNeighbor(most, Bound.NEXT);
      most.setNeighbor(least, Bound.PREVIOUS);
      least.setDimension(this);
      most.setDimension(this);
   }
   protected void setBox(BoundBox box)
   {
      this.box = box;
   }
   protected BoundBox getBox()
   {
      return box;
   }
   protected Bound getBound(int index)
   {
      return bounds[index];
   }
   public Bound getLeast()
   {
      return getBound(LEAST);
   }
   public Bound getMost()
   {
      return getBound(MOST);
   }
   protected void trackBound(Bound bound)
   {
      // Several bounds of one box share a single entry in this set.
      intruders.add(bound.getBox());
      getBox().registerIntruder(bound.getBox());
   }
   protected void untrackBound(Bound bound)
   {
      intruders.remove(bound.getBox());
      getBox().unregisterIntruder(bound.getBox());
   }
   public boolean hasIntruder(Object intruder)
   {
      return intruders.contains(intruder);
   }
}
