package quaronia.environment.collision;

import quaronia.entity.Entity;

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

    public void draw(DrawingSurface surface) { }

    public static boolean debugMode = false;
    public static boolean skipChecks;
}
