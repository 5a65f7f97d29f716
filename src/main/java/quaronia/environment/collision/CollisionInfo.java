/*
 * Fans each collision event out to the listeners registered for one detection.
 */
package quaronia.environment.collision;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CollisionInfo implements CollisionEventListener {
    private Set listeners;

    protected void addListener(final CollisionEventListener listener) {
        // The set is created only on first registration; a listener added twice is stored once by
        // the HashSet.
        if (listeners == null) {
            listeners = new HashSet();
        }

        listeners.add(listener);
    }

    public void fireCollisionEvent(final CollisionEvent event) {
        boolean debug = false;

        Iterator listenerIter = null;
        if (debug || listeners != null) {
            listenerIter = listeners.iterator();
        } else {
            // If no listener was ever added, there is nothing to notify.
            return;
        }

        while (debug || listenerIter.hasNext()) {
            CollisionEventListener listener = (CollisionEventListener) listenerIter.next();
            // Skipping itself prevents endless recursion if this object was registered as its own
            // listener.
            if (listener != this) listener.fireCollisionEvent(event);
        }
    }
}
