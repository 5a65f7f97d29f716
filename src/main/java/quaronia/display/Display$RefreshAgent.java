/*
 * Copies the display's back buffer onto the canvas. resize makes sure a buffer of the right size
 * exists, getBackBufferGraphics hands out a drawing context for it, and refresh draws the whole
 * buffer at the canvas origin.
 */
package quaronia.display;

import java.awt.Graphics2D;

public class Display$RefreshAgent {

    private final Display display;

    public Display$RefreshAgent(Display display) {
        this.display = display;
    }

    public void init() {
    }

    public void resize(int width, int height) {
        this.display.ensureBackBuffer(width, height);
    }

    public Graphics2D getBackBufferGraphics() {
        return (Graphics2D) Display.backBufferOf(this.display).getGraphics();
    }

    /**
     * Returns quietly when no buffer exists yet or the canvas has no Graphics, since AWT's
     * getGraphics returns null for a component that is not displayable. Other exceptions are
     * printed and swallowed so a failed copy does not end painting.
     */
    public void refresh() {
        if (Display.backBufferOf(this.display) == null) {
            return;
        }
        try {
            Display.setGraphicsOf(this.display, (Graphics2D) this.display.getGraphics());
            if (Display.graphicsOf(this.display) == null) {
                return;
            }
            Display.graphicsOf(this.display).drawImage(Display.backBufferOf(this.display), 0, 0, null);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
