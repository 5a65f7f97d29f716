/*
 * Handles every collision event by removing the event's first entity from the environment it was
 * built with; the second entity stays in place.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.Environment;

public class CollisionAvoidanceListener implements CollisionEventListener {
    private Environment environment;
    public CollisionAvoidanceListener(Environment environment) {
        this.environment = environment;
    }

    public void fireCollisionEvent(final CollisionEvent event) {
        Entity entity = event.getEntityA();
        Entity other = event.getEntityB();

        environment.remove(entity);
    }
}
