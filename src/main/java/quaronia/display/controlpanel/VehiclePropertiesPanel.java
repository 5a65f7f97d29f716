/*
 * Paints a vertical power gauge on the left, filled in proportion to current over total power, and
 * labels it with both numbers. Each module's properties are listed in rows to its right, each
 * module painting itself. conformToSize only records a preferred size of the given width by 200
 * pixels; render creates the back buffer through resize on first use.
 */
package quaronia.display.controlpanel;

import quaronia.blip.MainBlip;
import quaronia.display.ControlPanel;
import quaronia.vehicle.VehicleProperties;
import quaronia.vehicle.module.ModuleProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;

public class VehiclePropertiesPanel extends ControlPanel {

    public static final int DEFAULT_HEIGHT = 200;
    public static final int DEFAULT_BAR_WIDTH = 50;
    private Dimension size;
    private int barWidth = DEFAULT_BAR_WIDTH;

    public void init() {
        super.init();
    }

    protected void conformToSize(int width, int height) {
        size = new Dimension(width, DEFAULT_HEIGHT);

    }

    public Dimension getPreferredSize() {
        return size;
    }

    public void render() throws Exception {
        Image image = getBackBuffer();

        if (image==null) {
            if (!resize()) {
                return;
            }
            image = getBackBuffer();
        }
        Graphics2D g = (Graphics2D)image.getGraphics();
        g.setFont(getContext().getFont());
        FontMetrics fm = g.getFontMetrics();
        // Row pitch for the module list: height 15 plus descent 4 gives 19, placing rows at y 15,
        // 34 and 53.
        int step = fm.getHeight() + fm.getDescent();
        g.setColor(getContext().getBackgroundColor());
        g.fillRect(0,0,getBackBuffer().getWidth(null),getBackBuffer().getHeight(null));
        g.setColor(getContext().getBorderColor());
        g.drawRect(0,0,getBackBuffer().getWidth(null)-1, getBackBuffer().getHeight(null)-1);
        int thickness = getContext().getThickness();
        g.setColor(Color.black);
        g.fillRect(thickness+1, thickness+1, barWidth, getBackBuffer().getHeight(null)-(2+thickness)-step);
        g.setColor(getContext().getBorderColor());
        g.drawRect(thickness+1, thickness+1, barWidth, getBackBuffer().getHeight(null)-2*(2+thickness)-step);
        VehicleProperties properties = MainBlip.getVehicleProperties();
        int power = properties.getPower();
        g.setColor(getContext().getTextColor());
        // The fill height is this span times power/total, and the fill is pushed down by the
        // unfilled part so it grows from the bottom: height 200 and thickness 2 give 192, and
        // power 50 of 100 fills 96 pixels starting 96 below thickness+3.
        int barSize = getBackBuffer().getHeight(null)-2*(2+thickness);
        g.fillRect(thickness+3,
                   thickness+3+(barSize-(int)(((float)power/(float)properties.getTotalPower())*barSize)),
                   barWidth-(thickness+3),
                   (int)(((float)power/(float)properties.getTotalPower())*barSize)-(step+1));
        g.setColor(getContext().getTextColor());
        g.drawString(""+power+"/"+properties.getTotalPower(),2*thickness,getBackBuffer().getHeight(null)-2*thickness);

        Iterator moduleIterator = properties.getModulePropertiesSet().iterator();
        // The module column starts past the bar plus four border thicknesses, 58 for thickness 2,
        // and takes the remaining width.
        int x = barWidth+4*thickness;
        int y = 0;
        int order = 0;
        int width = getBackBuffer().getWidth(null)-x;
        while (moduleIterator.hasNext()) {
            y = step*order + fm.getHeight();
            ModuleProperties moduleProperties = (ModuleProperties)moduleIterator.next();
            g.setColor(getContext().getTextColor());
            moduleProperties.paint(g,x,y,width);
            order++;
        }
    }

}
