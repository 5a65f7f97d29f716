/*
 * Merges hull parts into one MultiHull, adding each IHullPart's hull in list order; an empty list
 * returns a MultiHull with nothing added.
 */
package quaronia.environment.shape;

import java.util.Iterator;
import java.util.List;

/**
* CompositeHullFactory
*******************************************************************************/
public class CompositeHullFactory {
    // *** Construction ****************************************************************************************

    public static Hull createHull(List parts) {
        Iterator it = parts.iterator();
        MultiHull hull = new MultiHull();

        while(it.hasNext()) {
            // A list element that is not an IHullPart throws ClassCastException.
            IHullPart part = (IHullPart)it.next();
            hull.add(part.getHull());
        }

        return hull;
    }
}
