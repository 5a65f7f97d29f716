/*
 * Abstract set of exclusive vertex keys: subclasses expose the keys, a notice that they changed,
 * and the segments they map to for a view and another owner.
 */
package quaronia.environment.shape;

import java.util.Set;

/**
* ExclusiveGroup
*******************************************************************************/
public abstract class ExclusiveGroup {
    // *** Construction ****************************************************************************************

    public ExclusiveGroup() {
    }

    public abstract Set getExclusiveVertexKeys();

    public abstract void fireChangeExclusiveVertexKeys();
    public abstract Set getExclusiveSegments(IView view, IHullOwner owner);
}
