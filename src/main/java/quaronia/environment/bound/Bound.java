/*
 * A point on one axis in a doubly linked list kept sorted by position, used to find which boxes
 * overlap. Each bound belongs to a BoundDimension, which holds one box's least and most bound on
 * that axis. When a bound's position drops below its predecessor's, moveBackward walks it back
 * through the list and, for every bound it passes, re-checks overlap in both directions via
 * updateOrdering. Overlapping trackable pairs are recorded by addTracked, both in the dimension
 * and in the tracked bound's intruder set, and detach later uses that set to undo them.
 */
package quaronia.environment.bound;

import quaronia.entity.Entity;

import java.util.HashSet;
import java.util.Set;

public abstract class Bound
{
   public static final int BACKWARD = 0;
   public static final int FOREWARD = 1;

   public static final int PREVIOUS = BACKWARD;
   public static final int NEXT = FOREWARD;

   /**
    * Indexed by BACKWARD and FOREWARD; a null entry marks an end of the list.
    */
   private Bound[] neighbors = new Bound[2];
   private BoundDimension dimension;
   /**
    * LEAST or MOST, set by BoundDimension. Its numbers match PREVIOUS and NEXT, so
    * findOppositeIndex also turns one edge type into the other.
    */
   private int edgeType;
   /**
    * Bounds that have added this one through addTracked; detach asks each of them to drop it.
    */
   private Set intruders;
   private double position;
   public static boolean disabled;

   public Bound()
   {
      neighbors[BACKWARD] = null;
      neighbors[FOREWARD] = null;

      intruders = new HashSet(50);
   }
   public void setPosition(double position)
   {
      this.position = position;
   }
   public double getPosition()
   {
      return position;
   }
   protected void setEdgeType(int type)
   {
      edgeType = type;
   }
   public int getEdgeType()
   {
      return edgeType;
   }
   protected void setNeighbor(Bound neighbor, int index)
   {
      // A bound that is its own neighbor would make the backward walk in reposition recurse on
      // itself, so such links throw.
      if(neighbor == this)
      {
         throw new RuntimeException(decryptString("")
            + this + decryptString(""));
      }

      neighbors[index] = neighbor;
   }
   protected Bound getNeighbor(int index)
   {
      return neighbors[index];
   }
   public Bound getPrevious()
   {
      return getNeighbor(PREVIOUS);
   }
   public Bound getNext()
   {
      return getNeighbor(NEXT);
   }
   protected void setPrevious(Bound neighbor)
   {
      if(neighbor == this)
      {
         throw new RuntimeException(decryptString("")
            + this + decryptString(""));
      }

      setNeighbor(neighbor, PREVIOUS);
   }
   protected void setNext(Bound neighbor)
   {
      if(neighbor == this)
      {
         throw new RuntimeException(decryptString("")
            + this + decryptString(""));
      }

      setNeighbor(neighbor, NEXT);
   }
   protected void link(Bound neighbor, int direction)
   {
      if(this == neighbor)
      {
         throw new RuntimeException(decryptString("")
            + this + decryptString(""));
      }

      // Puts neighbor between this bound and its current neighbor in the given direction: with
      // A.next = B, A.link(N, NEXT) leaves A, N, B.
      int neighborDirection = findOppositeIndex(direction);
      Bound existingNeighbor = getNeighbor(direction);

      setNeighbor(neighbor, direction);
      if(existingNeighbor != null && existingNeighbor != neighbor)
      {
         existingNeighbor.setNeighbor(neighbor, neighborDirection);
      }
      // When neighbor is already the neighbor in that direction, only its link back to this bound
      // is reset.
      if(existingNeighbor != neighbor)
      {
         neighbor.setNeighbor(existingNeighbor, direction);
      }
      neighbor.setNeighbor(this, neighborDirection);
   }
   protected void unlink()
   {
      // Joins the two neighbors to each other and clears this bound's own links; either neighbor
      // may be null.
      Bound nextBound = getNext();
      Bound previousBound = getPrevious();

      if(nextBound != null)
         nextBound.setPrevious(previousBound);

      if(previousBound != null)
         previousBound.setNext(nextBound);

      setNext(null);
      setPrevious(null);
   }
   public final void moveBackward()
   {
      Bound previousBound = getNeighbor(Bound.BACKWARD);

      if(previousBound == null)
         return;

      // Only a bound now strictly below its predecessor moves; equal positions keep their order.
      if(!(getPosition() < previousBound.getPosition()))
         return;                                                           

      // The bound is taken out first, so the walk and the final link see the list without it.
      unlink();

      previousBound.repositionAt(this, Bound.BACKWARD);
   }
   protected final void repositionAt(Bound bound, int direction)
   {
      // Only the backward direction is handled; any other value does nothing.
      if(direction == Bound.BACKWARD)
         reposition(bound);
   }
   protected final void reposition(Bound bound)
   {
      // Walks back while the moving bound is smaller and a further bound exists, checking overlap
      // with each passed bound from both sides. It then links the moving bound right after the
      // first bound that is not larger. Example: in S, a=1, b=5, c=8, moving 3 from after c passes
      // c and b and lands between a and b. The first bound of a list is never passed.
      if(bound.getPosition() < getPosition()
         && getNeighbor(Bound.BACKWARD) != null)
      {
         updateOrdering(bound);
         bound.updateOrdering(this);
         getNeighbor(Bound.BACKWARD).reposition(bound);
      }
      else
      {
         link(bound, Bound.NEXT);
      }
   }

   protected final void updateOrdering(Bound bound)
   {
      // Two bounds of the same dimension are the two ends of one box on this axis and are skipped.
      if(getDimension() == bound.getDimension())
         return;

      // myEdge and boundEdge are the other ends of each box on this axis, so each pair of
      // positions spans that box's interval.
      Bound myEdge = getDimension().getBound(findOppositeIndex(getEdgeType()));
      Bound boundEdge = bound.getDimension().getBound(findOppositeIndex(bound.getEdgeType()));

      //If either bound lies within the other's extent, the two overlap in this dimension
      if((bound.getPosition() >= Math.min(getPosition(), myEdge.getPosition())
            && bound.getPosition() <= Math.max(getPosition(), myEdge.getPosition()))
         || (this.getPosition() >= Math.min(bound.getPosition(), boundEdge.getPosition())
            && this.getPosition() <= Math.max(bound.getPosition(), boundEdge.getPosition())))
      {
         addTracked(bound);
      }
      else
      {
         removeTracked(bound);
      }
   }
   public boolean canAdd()
   {
      return true;
   }

   protected void addTracked(Bound bound)
   {
      // Both canAdd and isTrackable of this bound decide. The tracked bound records this one so
      // that the pair can be undone.
      if(!canAdd() || !isTrackable(bound))
         return;
      
      getDimension().trackBound(bound);
      bound.addIntruder(this);
   }
   protected final void removeTracked(Bound bound)
   {
      // Unlike addTracked, canAdd is not checked here.
      if(!isTrackable(bound))
         return;

      getDimension().untrackBound(bound);
      bound.removeIntruder(this);
   }
   public abstract boolean isTrackable(Bound bound);
   protected void setDimension(BoundDimension dimension)
   {
      this.dimension = dimension;
   }
   protected BoundDimension getDimension()
   {
      return dimension;
   }
   protected BoundBox getBox()
   {
      return getDimension().getBox();
   }
   public Entity getEntity()
   {
      return getBox().getEntity();
   }

   protected final void addIntruder(Bound bound)
   {
      intruders.add(bound);
   }

   protected final void removeIntruder(Bound bound)
   {
      intruders.remove(bound);
   }

   protected final void detach()
   {
      unlink();

      // Iterates a copy, since removeTracked on each bound removes that bound from this very set.
      Object[] tracked = intruders.toArray();
      for(int x = 0; x < tracked.length; x++)
      {
         Bound iBound = (Bound)tracked[x];
         iBound.removeTracked(this);
      }
      intruders.clear();
   }
   public static int findOppositeIndex(int index)
   {
      // Any index other than NEXT maps to NEXT.
      return (index == Bound.NEXT ? Bound.PREVIOUS : Bound.NEXT);
   }
   private static String decryptString(String str) {
      char[] caStr = str.toCharArray();
      for (int i = 0; i < caStr.length;i++) {
         caStr[i] ^= (i % 5) == 0 ? 21 : (i % 5) == 1 ? 87 :
            (i % 5) == 2 ? 10 : (i % 5) == 3 ? 99 : 116;
      }
      return new String(caStr);
   }
}
