/*
 * Moves a design component by mouse drag. setComponent detaches any earlier component, records the
 * grab point and registers this adapter on the new one; each drag then shifts it by the pointer's
 * offset from that grab point. remove unregisters it. All three methods lock this instance, so a
 * drag cannot interleave with swapping the component.
 */
package quaronia.tool.vehicle;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class PositioningManager extends MouseMotionAdapter {
    private DesignPanel designPanel;

    private DesignComponent component = null;

    private Point startPoint;

    private Point lastPoint;

    private boolean active = false;

    public PositioningManager(DesignPanel designPanel) {
        this.designPanel = designPanel;
    }

    public synchronized void setComponent(DesignComponent component,
            Point startPoint) {
        remove();
        this.component = component;
        this.startPoint = startPoint;
        this.lastPoint = startPoint;
        component.addMouseMotionListener(this);
    }

    public synchronized void remove() {
        if (component == null)
            return;
        
        component.removeMouseMotionListener(this);
        component = null;
    }

    public void mouseDragged(MouseEvent event) {
        synchronized (this) {
            // Event coordinates are relative to the component itself. If the component is at
            // x=100, was grabbed at 10, and the pointer is at 15, it moves to 105, which puts the
            // grab point back under the pointer.
            int x = component.getX() + (event.getX() - startPoint.x);
            int y = component.getY() + (event.getY() - startPoint.y);
            component.setLocation(x, y);
            
            lastPoint = event.getPoint();
        }
    }
}
