/*
 * Callback interface for receiving collision events, tagged as a standard EventListener.
 */
package quaronia.environment.collision;

import java.util.EventListener;

public interface CollisionEventListener extends EventListener {
    public void fireCollisionEvent(final CollisionEvent event);
}
