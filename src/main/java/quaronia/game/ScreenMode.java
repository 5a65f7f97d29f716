/*
 * Holds a width, height and public, mutable color depth, which getBitDepth returns; the default
 * mode is 800 by 600 at 16 bits.
 */
package quaronia.game;

public class ScreenMode {

    private int width;

    private int height;

    public int colorDepth;

    public ScreenMode(final int width, final int height, final int colorDepth) {

        this.width = width;

        this.height = height;

        this.colorDepth = colorDepth;

    }

    public static ScreenMode getDefaultScreenMode() {

        return new ScreenMode(800, 600, 16);

    }

    public int getWidth() {

        return width;

    }

    public int getHeight() {

        return height;

    }

    public int getBitDepth() {

        return colorDepth;

    }

}
