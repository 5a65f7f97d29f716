/*
 * The no-intersection result: hasIntersect is false, and each other accessor, including the
 * inherited getOwners, throws UnsupportedOperationException with a message beginning with the
 * class name. MotionSegment returns the shared constant instance.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class MotionIntersectionNegative extends MotionIntersection
{
    public final static MotionIntersection MOTION_INTERSECTION_NEGATIVE = new MotionIntersectionNegative();

    public MotionIntersectionNegative()
    {

    }

    public boolean hasIntersect()
    {
        return false;
    }

    public double getTimeIndex()
    {
        throw new UnsupportedOperationException(this.getClass().getName() + decode(""));
    }

    public Coords getLocation()
    {
        throw new UnsupportedOperationException(this.getClass().getName() + decode(""));
    }

    public IHullElement getHullElement()
    {
        throw new UnsupportedOperationException(this.getClass().getName() + decode(""));
    }

    public MotionElement getMotionElement()
    {
        throw new UnsupportedOperationException(this.getClass().getName() + decode(""));
    }

    /**
     * Replaces each character with its XOR against the key character at the same index modulo
     * five. Empty input returns at once, because the do-while body would otherwise index past the
     * end.
     */
    private static String decode(String s)
    {
      char a[] = s.toCharArray();
      if (a.length == 0) return "";
      int i = 0;
      do
      {
        a[i] = (char)(a[i]^("zL,!@".charAt(i%5)));
        i++;
      }
      while (i < a.length);
      return new String(a);
    }
}
