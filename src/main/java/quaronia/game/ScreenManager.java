package quaronia.game;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 * The ScreenManager manages the graphics display and the current
 * screen mode.
 */

public class ScreenManager {

    private static ScreenManager instance;
    public static int flag;
    // the graphics configuration associated with this screen
    protected GraphicsConfiguration graphicsConfiguration;
    private ScreenMode screenMode;
    private IMessageWindow mainWindow;

    /** Creates a new ScreenManager using the default graphics device
     */
    public ScreenManager() {
        initGraphicsConfiguration();
    }

    private static void selectScreenManager() {
        Version v = VersionCheck.getVersion();
        if (System.getProperty(decodeString("")) == null) {
            if ((v.major > 1 || v.minor >= 4)) {
                instance = new ScreenManager_1_4();
            } else {
                instance = new ScreenManager();
            }
        } else {
            instance = new ScreenManager();
        }
    }

    public static ScreenManager getScreenManager() {
        if (instance == null) {
            selectScreenManager();
        }
        return instance;
    }

    /**
     * Initializes the graphics configuration for this screen.
     * GraphicsConfiguration is a class in Java2D that you can use to create images
     * (line up the color indexes, etc.) for the best display speed
     */
    protected void initGraphicsConfiguration() {

        /* Here we create a dummy window and use it to get a graphics configuration
           object.  At the window creation time, configuration information is
           associated with the window that best matches the hardware.
        */
        Canvas c = new Canvas();

        JFrame dummywindow = new JFrame();

        //All windows are, by default, invisible.
        dummywindow.getContentPane().add(c);

        //set the location for this window:
        dummywindow.setLocation(getWidth(), getHeight());
        /* now, after we have add that to the GUI, we make it visible */
        dummywindow.setVisible(true);
        // finally, we get the GraphicsConfiguration:
        Graphics2D g2 = (Graphics2D) c.getGraphics();
        graphicsConfiguration = g2.getDeviceConfiguration();
        //no more need for this window
        dummywindow.setVisible(false);
    }

    /**
     * Returns the current screen mode.
     * @return the current screen mode.
     */
    public ScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * Sets the screen mode and, at more than 16 bits per pixel, applies it
     * to the display.
     * @param mode the new screen mode
     */
    public void changeScreenMode(ScreenMode mode) throws Exception {
        screenMode = mode;
        Toolkit t = Toolkit.getDefaultToolkit();
        int bitsperpixel = graphicsConfiguration.getColorModel().getPixelSize();
        if (bitsperpixel > 16) {
            Dimension size = t.getScreenSize();
            applyDisplayMode(size, bitsperpixel);
        }
    }

    public int getWidthActual() {
        return (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    public int getHeightActual() {
        return (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    }

    public int getWidth() {
        if (screenMode == null) {
            return getWidthActual();
        }
        return screenMode.getWidth();
    }

    public int getHeight() {
        if (screenMode == null) {
            return getHeightActual();
        }
        return screenMode.getHeight();
    }


    public void setMainWindow(IMessageWindow mainWindow)
            throws Exception {
        this.mainWindow = mainWindow;
        Window w = (Window) mainWindow;

        if (getWidth() == getWidthActual() && getHeight() == getHeightActual()) {
            w.setBounds(0, 0, getWidth(), getHeight());
        } else// centred
        {
            w.setBounds(
                    getWidthActual() / 2 - getWidth() / 2,
                    getHeightActual() / 2 - getHeight() / 2,
                    getWidth(),
                    getHeight());
        }
    }

    public IMessageWindow getMainWindow() {
        return mainWindow;
    }

    public BufferedImage createCompatibleImage(int w, int h) {
        return graphicsConfiguration.createCompatibleImage(w, h);
    }

    public BufferedImage createCompatibleImage(int w, int h, int transparency) {
        return graphicsConfiguration.createCompatibleImage(w, h, transparency);
    }

    public Image createBackBuffer(int w, int h) {
        return createCompatibleImage(w, h);
    }

    public void flush(Image image) {
    }

    public boolean contentsLost(Image image) {
        return false;
    }



    public boolean isValid(Image image, GraphicsConfiguration gc) {
        return true;
    }

    public void cleanup() {
        screenMode = null;
    }

    /** Currently does nothing. */
    private void applyDisplayMode(Dimension size, int bitsperpixel) {
        //noop
    }

    public static void showMessage(String message) {
        getScreenManager().showMessageImpl(message);
    }

    public void showMessageImpl(String message) {
        if (mainWindow != null) {
            mainWindow.doPopupMessage(message);
        }
    }

    // each character is xor-ed with a repeating five-value key
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 0) return "";
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 87;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        } while (i < cs.length);
        return new String(cs);
    }
}
