/*
 * Hosts the long-range panel and the tracking control under a BorderLayout and gives both the same
 * context. It also keeps the scale that the range panel's surface reads. init builds the children
 * and registers for updates, conformToSize sizes them, and each update renders the range panel,
 * then updates and renders the tracking control.
 */
package quaronia.display.controlpanel;

import quaronia.display.ControlPanel;

import java.awt.BorderLayout;

public class LongRangeVisual extends ControlPanel {

    public static final int DEFAULT_ICON_SCALE = 25;
    private LongRangeVisual$LongRangePanel rangePanel;
    private LongRangeVisual$TrackingControl trackingControl;
    /**
     * Ratio of panel width to getVisualRange, recomputed in init.
     */
    private float scale = 0.01f;

    public LongRangeVisual() {
        this(decodeString(""));
    }

    public LongRangeVisual(String message) {
        super(message);
    }

    public void init() {

        rangePanel = new LongRangeVisual$LongRangePanel(this);
        rangePanel.setContext(getContext());
        trackingControl = new LongRangeVisual$TrackingControl(this);
        trackingControl.setContext(getContext());
        trackingControl.init();

        setLayout(new BorderLayout());

        add(rangePanel, decodeString(""));
        add(trackingControl, decodeString(""));
        // Width over the fixed range: a 200-pixel panel gives 0.01; a panel not yet laid out has
        // width 0, which the fallback below replaces.
        scale = (float) getWidth() / (float) getVisualRange();
        if (scale<=0) {
            scale = 0.01f;
        }
        // Must follow the scale calculation, because resize copies getScale into the new surface.
        rangePanel.resize();

        getContext().registerUpdater(this);

    }

    public double getVisualRange() {
        return 20000.00;
    }

    public float getScale() {
        return scale;
    }

    public void conformToSize(int width, int height) {
        // The range panel is forced square at the given width; only the tracking control receives
        // the height.
        rangePanel.setSize(width,width);
        trackingControl.conformToSize(width,height);
        rangePanel.resize();
        trackingControl.resize();

    }

    public void update() throws Exception {
        rangePanel.render();
        trackingControl.update();
        trackingControl.render();
    }

    /**
     * Decodes an obfuscated string constant by XOR with a rotating five-character key.
     *
     * @param value The String to decode.
     * @return The decoded String.
     */
    private static String decodeString(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 0) return "";
        char key;
        int offset = 0;
        do {
            switch (offset % 5) {
                case 0:
                    key = 'T';
                    break;
                case 1:
                    key = 'w';
                    break;
                case 2:
                    key = 'E';
                    break;
                case 3:
                    key = 'v';
                    break;
                default:
                    key = '_';
                    break;
            }
            chars[offset] = (char)(chars[offset] ^ key);
            offset++;
        } while (offset < chars.length);

        return new String(chars);
    }

}
