/*
 * Renders its framed, centred text once into an off-screen image on refresh, and copies that image
 * to the screen on each draw. setBounds replaces the image with a blank one of the new size, so
 * refresh must follow setBounds before draw shows any text.
 */
package quaronia.display;

import quaronia.game.ScreenManager;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An AstroButton that shows a line of text in a frame. Like AstroLabel it
 * draws into a back buffer on refresh and copies it on draw.
 */
public class AstroTextButton extends AstroButton {

    private String text;

    private BufferedImage backBuffer;

    public AstroTextButton(String text) {
        this.text = text;
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // A new image is made on every resize, and it stays blank until the next refresh fills it.
        this.backBuffer = ScreenManager.getScreenManager().createCompatibleImage(width, height);
    }

    public void refresh() {
        Graphics2D graphics = (Graphics2D) this.backBuffer.getGraphics();
        graphics.setColor(TEXT_HIGHLIGHT_BGCOLOR);
        graphics.fillRect(0, 0, this.width, this.height);
        graphics.setColor(BORDER_COLOR);
        graphics.drawRect(0, 0, this.width - 1, this.height - 1);
        graphics.setColor(TEXT_COLOR);
        FontMetrics metrics = graphics.getFontMetrics();
        // The text is centred across the string width and on the ascent minus the descent. With
        // height 20, ascent 12 and descent 3, the baseline is (20 + 12 - 3) / 2 = 14.
        graphics.drawString(this.text, (this.width - metrics.stringWidth(this.text)) / 2,
                (this.height + metrics.getAscent() - metrics.getDescent()) / 2);
        graphics.dispose();
    }

    public void draw(Graphics2D graphics) {
        graphics.drawImage(this.backBuffer, this.x, this.y, null);
    }
}
