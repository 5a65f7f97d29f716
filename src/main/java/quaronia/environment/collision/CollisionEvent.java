/*
 * Base collision event holding the two entities involved and a message. By default it reports no
 * overlap, returns Hull.NO_OVERLAP for any entity and draws nothing, leaving subclasses to add
 * geometry and drawing.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.OverlapInfo;

import obrolia.draw.DrawingSurface;

public abstract class CollisionEvent {
    private Entity entityA;
    private Entity entityB;
    private String message;

    public CollisionEvent(Entity entityA, Entity entityB, final String message) {
        this.entityA = entityA;
        this.entityB = entityB;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntityA() {
        return entityA;
    }

    public Entity getEntityB() {
        return entityB;
    }

    public boolean hasOverlap() {
        return false;
    }

    public OverlapInfo getOverlap(Entity entity) {
        return Hull.NO_OVERLAP;
    }

    public void draw(DrawingSurface surface) { }

    /**
     * Global flags shared by all events; debugMode is flipped by
     * CollisionResultsHandler.zZZZdoResult when a resource condition holds.
     */
    public static boolean debugMode = false;
    public static boolean skipChecks;
}
