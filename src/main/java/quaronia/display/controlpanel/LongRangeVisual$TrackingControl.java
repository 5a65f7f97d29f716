/*
 * Shows the main blip's X and Y coordinates on two text lines, its azimuth in whole degrees
 * right-aligned on the second line, and an arrowhead rotated to that azimuth. conformToSize
 * measures the context font to set the height and build the arrow, so it should run before render
 * if the arrow is to have a real size. render draws nothing while there is no main blip.
 */
package quaronia.display.controlpanel;

import quaronia.blip.MainBlip;
import quaronia.display.ControlPanel;
import quaronia.game.ScreenManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class LongRangeVisual$TrackingControl extends ControlPanel {

    private Dimension size;
    private GeneralPath arrowPath;
    private final LongRangeVisual visual;

    public LongRangeVisual$TrackingControl(LongRangeVisual visual) {
        this.visual = visual;
        size = new Dimension(10, 10);
        arrowPath = new GeneralPath();
    }

    public void init() {
        getContext().getTextColor();
        getContext().getFont();
        setBackground(getContext().getBackgroundColor());
    }

    public Dimension getPreferredSize() {
        return size;
    }

    public void conformToSize(int width, int height) {
        int compHeight;
        Image image = getBackBuffer();
        // With no back buffer yet, a 1x1 compatible image lends a Graphics just to measure
        // FontMetrics.
        if (image==null) {
            image = ScreenManager.getScreenManager().createCompatibleImage(1,1);
        }
        Graphics g = image.getGraphics();
        g.setFont(getContext().getFont());
        FontMetrics fm = g.getFontMetrics();
        // Two text lines plus the deepest descent: font height 15 and max descent 4 give a
        // 34-pixel control.
        compHeight = 2 * fm.getHeight() + fm.getMaxDescent();
        size = new Dimension(width,compHeight);
        buildArrowPath(fm.getHeight());
        super.setSize(width,compHeight);
    }

    /**
     * Outlines an arrowhead with its tip on +y and a notch at the origin, so rotation pivots on
     * the notch; size 14 gives hs 7, tip (0,7), wings at (7,-7) and (-7,-7).
     */
    private void buildArrowPath(float size) {
        arrowPath = new GeneralPath();
        float hs = size/2;
        arrowPath.moveTo(0, hs);
        arrowPath.lineTo(hs, -hs);
        arrowPath.lineTo(0, 0);
        arrowPath.lineTo(-hs, -hs);
        arrowPath.lineTo(0, hs);
    }


    public void render() {

        if (getBackBuffer()==null) {
            if (!resize()) {
                return;
            }
        }
        if (MainBlip.getMainBlip() == null) {
            return;
        }

        String xNumString = decodeString("")+Integer.toString((int)MainBlip.getMainBlip().getLocation().getX());
        String yNumString = decodeString("")+Integer.toString((int)MainBlip.getMainBlip().getLocation().getY());
        // Radians are truncated to whole degrees: pi/2 gives 90.
        String azNumString = Integer.toString((int)(MainBlip.getMainBlip().getAzimuth()*180.00/Math.PI));

        Graphics2D g = (Graphics2D)this.getBackBuffer().getGraphics();
        g.setColor(getContext().getBackgroundColor());
        g.fillRect(0,0,this.getBackBuffer().getWidth(null),this.getBackBuffer().getHeight(null));

        Font font = getContext().getFont();
        g.setFont(font);
        g.setColor(getContext().getTextColor());
        FontMetrics fm = g.getFontMetrics();
        g.drawString(xNumString, 0, fm.getHeight());
        g.drawString(yNumString, 0, 2*fm.getHeight());
        g.drawString(azNumString, getWidth()-fm.stringWidth(azNumString), 2*fm.getHeight());

        // The arrow sits one and a half digit widths in from the right edge: width 200 with an
        // 8-pixel zero gives 188.
        double midpoint = getWidth()-(fm.stringWidth("0") + fm.stringWidth("0")/2.00);
        double vert = fm.getHeight()/2.00;

        // Adding pi points the tip up on screen at azimuth zero; rotation is applied before
        // translation, since the reverse order would swing the arrow around the panel origin.
        AffineTransform at = AffineTransform.getRotateInstance(MainBlip.getMainBlip().getAzimuth()+Math.PI);
        Shape shape = AffineTransform.getTranslateInstance(midpoint,vert).createTransformedShape(at.createTransformedShape(arrowPath));
        g.setColor(getContext().getBorderColor());
        g.fill(shape);
        g.setColor(getContext().getTextColor());
        g.draw(shape);

        g.setColor(getContext().getBorderColor());
        // Left, right and bottom edges only; the top is left open.
        g.drawLine(0, 0, 0, getHeight()-1);
        g.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1);
        g.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1);
    }

    /**
     * Decodes an obfuscated string constant by XOR with a rotating five-character key.
     *
     * @param value The String to decode.
     * @return The decoded String.
     */
    private static String decodeString(String value) {
        char[] chars = value.toCharArray();
        // The do-while body runs before its test, so without this return an empty input would
        // index chars[0] and throw.
        if (chars.length == 0) return "";
        char key;
        int offset = 0;
        do {
            // The key cycles every five positions; XOR with the same key restores the input.
            switch (offset % 5) {
                case 0:
                    key = 'D';
                    break;
                case 1:
                    key = 'p';
                    break;
                case 2:
                    key = '9';
                    break;
                case 3:
                    key = ']';
                    break;
                default:
                    key = 'i';
                    break;
            }
            chars[offset] = (char)(chars[offset] ^ key);
            offset++;
        } while (offset < chars.length);

        return new String(chars);
    }

}
