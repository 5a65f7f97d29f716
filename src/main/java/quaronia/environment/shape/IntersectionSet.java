/*
 * Collects the earliest intersections of a motion. It keeps only those whose time index lies in
 * [0, 1] and equals the smallest seen so far, one per motion element.
 */
package quaronia.environment.shape;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntersectionSet
{
    private Map elements;
    private double minTimeIndex;

    public IntersectionSet()
    {
        // Starts above any accepted time index, so the first valid intersection becomes the
        // minimum; an empty set reports Double.MAX_VALUE.
        minTimeIndex = Double.MAX_VALUE;

        elements = new HashMap(2);
    }

    /**
     * hasIntersect is checked first because the negative result throws on getTimeIndex. For
     * example, adding 0.6 and then 0.3 clears the 0.6; another element at 0.3 is kept beside it; a
     * later 0.5 is rejected.
     */
    public void add(MotionIntersection intersection)
    {
        if (!intersection.hasIntersect())
        {
            return;
        }
        if (intersection.getTimeIndex() > minTimeIndex)
        {
            return;
        }
        if (intersection.getTimeIndex() > 1)
        {
            return;
        }
        if (intersection.getTimeIndex() < 0)
        {
            return;
        }
        // an earlier intersection replaces all later ones
        if (intersection.getTimeIndex() < minTimeIndex)
        {
            elements.clear();
        }
        // Keyed by motion element, so a repeat of the same element at the same time replaces the
        // earlier entry.
        elements.put(intersection.getMotionElement(), intersection);
        minTimeIndex = intersection.getTimeIndex();
    }

    public Iterator iterator()
    {
        return new IntersectionIterator();
    }

    public int getSize()
    {
        return elements.size();
    }

    public double getTimeIndex()
    {
        return minTimeIndex;
    }

    public class IntersectionIterator implements Iterator
    {
        private Iterator keyIterator;

        public IntersectionIterator()
        {
            keyIterator = elements.keySet().iterator();
        }

        public boolean hasNext()
        {
            return keyIterator.hasNext();
        }

        public Object next()
        {
            // Yields the stored MotionIntersection values by looking them up through the live key
            // set.
            return elements.get(keyIterator.next());
        }

        public void remove()
        {
            keyIterator.remove();
        }

    }
}
