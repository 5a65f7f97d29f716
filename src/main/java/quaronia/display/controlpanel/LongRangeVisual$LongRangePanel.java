/*
 * Draws the circular long-range view: a square back buffer is wrapped in a DisplaySurface that is
 * centred on the vehicle each frame. Each frame fills the background, draws a black disc with a
 * border ring, then each blip from the ViewZone iterator, then a partial frame. render calls
 * resize itself when no surface exists yet, and the owning LongRangeVisual supplies the scale the
 * surface uses.
 */
package quaronia.display.controlpanel;

import quaronia.blip.Blip;
import quaronia.blip.MainBlip;
import quaronia.display.ControlPanel;
import quaronia.display.DisplaySurface;
import quaronia.display.ViewZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.Iterator;

import obrolia.coords.CoordsDouble;

public class LongRangeVisual$LongRangePanel extends ControlPanel {

    private Graphics graphics;
    private DisplaySurface surface;
    /**
     * Holds the last size passed to setSize so getPreferredSize can report it; null until then.
     */
    private Dimension size;
    private final LongRangeVisual visual;

    public LongRangeVisual$LongRangePanel(LongRangeVisual visual) {
        this.visual = visual;
    }

    public void setSize(int width, int height) {
        size = new Dimension(width, height);
        super.setSize(width, height);
    }

    public Dimension getPreferredSize() {
        return size;
    }

    public boolean resize() {
        if (super.resize()) {
            Graphics2D graphics = (Graphics2D)getBackBuffer().getGraphics();
            // Both surface dimensions use getWidth, so the surface is square whatever the panel
            // height; with no main blip it starts at a default CoordsDouble.
            surface = (MainBlip.getMainBlip()!=null)?new DisplaySurface(graphics, MainBlip.getMainBlip().getLocation(), getWidth(), getWidth()):
                new DisplaySurface(graphics, new CoordsDouble(), getWidth(), getWidth());
            // The owner's scale is copied only here, so a later change reaches the surface on the
            // next successful resize.
            surface.setScale(visual.getScale());
            surface.setIconScale(LongRangeVisual.DEFAULT_ICON_SCALE);
            return true;
        }
        return false;
    }

    public void render() throws Exception {

        if (surface == null) {
            if (!resize()) {
                return;
            }
            surface.setCenter(getContext().getVehicleLocation());
            surface.setColor(getContext().getBackgroundColor());
        } else {
            surface.setCenter(getContext().getVehicleLocation());
            surface.setColor(getContext().getBackgroundColor());
        }
        surface.fill();
        // Inset 4 pixels on each side: a 200-pixel-wide panel gives a 192-pixel disc starting at
        // (4,4).
        Ellipse2D.Double circle = new Ellipse2D.Double(4, 4, getWidth()-8, getWidth()-8);
        surface.setColor(Color.black);
        surface.fillActual(circle);
        surface.setColor(getContext().getBorderColor());
        surface.drawActual(circle);

        Iterator blipIterator = ViewZone.getViewZone().getBlipIterator();
        while (blipIterator.hasNext()) {
            Blip blip = (Blip)blipIterator.next();
            surface.drawBlip(blip);
        }

        Graphics2D graphics = surface.getGraphics();
        graphics.setColor(getContext().getBorderColor());
        // Only the top, left and right edges are drawn; the bottom is left open.
        graphics.drawLine(0, 0, getWidth()-1, 0);
        graphics.drawLine(0, 0, 0, getHeight()-1);
        graphics.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1);
    }

}
