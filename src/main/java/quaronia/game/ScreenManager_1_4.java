/*
 * Uses full-screen exclusive mode on the default screen device when the platform supports it, and
 * otherwise falls back to the superclass's windowed handling. The constructor registers a shutdown
 * hook that calls cleanup, which leaves full-screen mode before the superclass cleanup runs.
 * setMainWindow sets fullScreenActive, and changeScreenMode reads it to choose between switching
 * the device's display mode directly and delegating to the superclass. Back buffers are volatile
 * images made from the stored graphics configuration. For any other image type, flush does
 * nothing, contentsLost reports true and isValid reports true.
 */
package quaronia.game;

import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.VolatileImage;

public class ScreenManager_1_4 extends ScreenManager {

    private boolean fullScreenActive = false;

    public ScreenManager_1_4() {

        // Registering the hook here means full-screen mode is released on every orderly JVM exit,
        // not only on a normal quit.
        Runtime.getRuntime().addShutdownHook(new ScreenManager_1_4$CleanupScreen(this));

        this.fullScreenActive = false;

    }

    public void changeScreenMode(final ScreenMode screenMode) throws Exception {

        // The device mode is switched directly only while a window holds full-screen and the
        // system property named by the decoded key is unset; in every other case the superclass
        // handles the change.
        if (this.fullScreenActive &&

            System.getProperties()

                  .getProperty(decodeString15("")) == null) {

            // The refresh rate is left unknown, so only width, height and bit depth are requested
            // from the device.
            GraphicsEnvironment.getLocalGraphicsEnvironment()

                .getDefaultScreenDevice()

                  .setDisplayMode(

                        new DisplayMode(screenMode.getWidth(), screenMode

                              .getHeight(), screenMode.getBitDepth(), DisplayMode.REFRESH_RATE_UNKNOWN)

                  );

            // This runs after the mode switch, so the configuration that createBackBuffer draws
            // from is set up against the new display mode.
            this.initGraphicsConfiguration();

        } else

            super.changeScreenMode(screenMode);

    }

    public void setMainWindow(final IMessageWindow window) throws Exception {

        // The cast requires the message window to be an AWT Window; any other implementation
        // throws ClassCastException here.
        final Window w = (Window) window;

        final GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment()

                                                 .getDefaultScreenDevice();

        // Without full-screen support the window is set up windowed and fullScreenActive keeps its
        // previous value.
        if (!gd.isFullScreenSupported()) {

            System.out.println(decodeString15(""));

            super.setMainWindow(window);

            this.initGraphicsConfiguration();

        } else {

            // Any current full-screen window is released first, with a 50 ms pause before the new
            // window takes full-screen; an interrupt during the pause is ignored.
            gd.setFullScreenWindow(null);

            try {

                Thread.sleep(50);

            } catch (final Exception ignored) {

            }

            w.setVisible(true);

            w.repaint();

            gd.setFullScreenWindow(w);

            if (w == null)

                this.fullScreenActive = false;

            else

                this.fullScreenActive = true;

            // A stored mode is reapplied only after fullScreenActive is set, so the change reaches
            // the device and not the superclass.
            if (this.getScreenMode() != null)

                this.changeScreenMode(this.getScreenMode());

            super.setMainWindow(window);

            this.initGraphicsConfiguration();

        }

    }

    public Image createBackBuffer(final int width, final int height) {

        // This depends on graphicsConfiguration having been set through setMainWindow or
        // changeScreenMode before any back buffer is requested.
        return this.graphicsConfiguration.createCompatibleVolatileImage(width, height);

    }

    public void flush(final Image image) {

        if (!(image instanceof VolatileImage)) return;

        final VolatileImage volatileImage = (VolatileImage) image;

        volatileImage.flush();

    }

    public boolean contentsLost(final Image image) {

        // Any non-volatile image counts as having lost its contents.
        if (!(image instanceof VolatileImage)) return true;

        final VolatileImage volatileImage = (VolatileImage) image;

        return volatileImage.contentsLost();

    }

    public boolean isValid(final Image image, final GraphicsConfiguration gc) {

        if (!(image instanceof VolatileImage)) return true;

        final VolatileImage volatileImage = (VolatileImage) image;

        // Only IMAGE_INCOMPATIBLE counts as invalid, and IMAGE_RESTORED still returns true, so
        // callers must also check contentsLost to know whether to repaint.
        return volatileImage.validate(gc) != VolatileImage.IMAGE_INCOMPATIBLE;

    }

    public void cleanup() {

        final GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment()

                                                     .getDefaultScreenDevice();

        // This also runs from the shutdown hook, so full-screen is dropped before the superclass
        // cleanup on exit.
        device.setFullScreenWindow(null);

        super.cleanup();

    }

    /**
     * XORs each character with a key that repeats every five positions and builds the result from
     * the changed array.
     */
    private static String decodeString15(String str) {

        char[] chars = str.toCharArray();

        int length = chars.length;
        if (length == 0) return "";

        char[] xorChars;

        int xorCode;

        // maxLoop forces exactly one pass for a one-character input; after the first pass the loop
        // is bounded by index1 alone.
        for (int index1 = 0, maxLoop = length > 1 ? 0 : 1; 0 < maxLoop ||

             index1 < length;

             index1++) {

            switch (index1 % 5) {

                case 0:

                    xorCode = 101;

                    break;

                case 1:

                    xorCode = 78;

                    break;

                case 2:

                    xorCode = 78;

                    break;

                case 3:

                    xorCode = 2;

                    break;

                default:

                    xorCode = 70;

            }

            xorChars = chars;

            xorChars[index1] = (char) (xorChars[index1] ^ xorCode);

            maxLoop = 0;

        }

        return new String(chars);

    }

}
