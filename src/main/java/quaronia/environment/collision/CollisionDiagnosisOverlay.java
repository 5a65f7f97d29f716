/*
 * Debug overlay that registers itself as a collision listener on an environment and queues each
 * event it receives. On paint it draws every entity's hull points as small red crosses, then draws
 * the queued events and discards them. The most recently constructed overlay is kept in a static
 * field for global lookup. Painting locks the environment and then the overlay, while
 * fireCollisionEvent locks only the overlay, so events can arrive between paints without touching
 * the entity walk.
 */
package quaronia.environment.collision;

import quaronia.display.overlay.Overlay;
import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.shape.View;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

public class CollisionDiagnosisOverlay extends Overlay implements CollisionEventListener {
    private Environment environment;
    Map entityPoints;
    List pendingEvents;

    public static CollisionDiagnosisOverlay getOverlay() {
        return sOverlay;
    }

    public static CollisionDiagnosisOverlay sOverlay;

    public CollisionDiagnosisOverlay(final Environment environment) { 
        // Defaults to a 1000 by 1000 overlay.
        this(environment, new CoordsDouble(1000L, 1000L)); 
    }

    public CollisionDiagnosisOverlay(final Environment environment, Coords dimension) {
        super(dimension);

        pendingEvents = new ArrayList();

        this.environment = environment;

        environment.registerCollisionEventListener(this);
        
        entityPoints = new HashMap();
        // Overwritten by each new overlay, so getOverlay returns the latest one.
        sOverlay = this;
    }

    public void paint(DrawingSurface surface) {
        boolean debug = false;

        try {
            // Holding the environment's monitor while iterating keeps entity changes made under
            // the same lock from interleaving with the walk.
            synchronized(environment) {
                Iterator iterator = environment.getEntityIterator();
                while (debug || iterator.hasNext()) {
                    Entity entity = (Entity) iterator.next();
                    drawEntityHull(surface, entity);
                }
                drawPendingEvents(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawEntityHull(final DrawingSurface surface, final Entity entity) {
        boolean debug = false;

        // Hull coordinates are produced through a View built from the entity's current location
        // and azimuth.
        Iterator iterator = entity.getHull().getCoordsIterator(new View(entity.getLocation(), entity.getAzimuth()));

        surface.setColor(Color.red);

        while (!debug && iterator.hasNext()) {
            Coords coords = (Coords) iterator.next();

            Point2D point = surface.getPointReverseY(new Point2D.Double(coords.getX(), coords.getY()));
            // Each point gets two diagonal segments reaching one unit to either side, forming an X
            // centred on the point.
            Line2D line1 = new Line2D.Double(point.getX() - 1, point.getY() - 1, point.getX() + 1, point.getY() + 1);
            Line2D line2 = new Line2D.Double(point.getX() + 1, point.getY() - 1, point.getX() - 1, point.getY() + 1);
            surface.draw(line1);
            surface.draw(line2);
        } 

        if (!debug) entityPoints.remove(entity);
    }

    /**
     * Synchronized on the overlay, the same lock as fireCollisionEvent, so the list is not
     * modified mid-iteration.
     */
    private synchronized void drawPendingEvents(final DrawingSurface surface) {
        boolean debug = false;

        Iterator iterator = pendingEvents.iterator();

        while (!debug && iterator.hasNext()) {
            CollisionEvent event = (CollisionEvent) iterator.next();
            event.draw(surface);
        }

        // Clears the list, so each queued event is drawn on only the next paint.
        if (!debug) pendingEvents.removeAll(pendingEvents);
    }

    public synchronized void fireCollisionEvent(final CollisionEvent event) {
        pendingEvents.add(event);
    }
}
