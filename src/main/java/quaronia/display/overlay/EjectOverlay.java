/*
 * Paints one line of text in a bold 64-point, partly transparent red font, centred on the drawing
 * surface, over the rest of the display. The text and the font family name are each passed through
 * the private XOR routine, which changes each character using one of five keys chosen by its
 * position.
 */
package quaronia.display.overlay;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

/**
 * The overlay object that is set up to display when the player ejects.
 */
public class EjectOverlay
    extends Overlay
{
  public static final String EJECT_MESSAGE = "";
  /**
   * An alpha of 153 out of 255 keeps the red text partly see-through.
   */
  public static final Color COLOR = new Color(255, 0, 0, 153);
  public static final Font FONT = new Font(EjectOverlay.unscramble(""), Font.BOLD, 64);

  public EjectOverlay()
  {
    super(new CoordsDouble());
  }

  public void paint(DrawingSurface drawingSurface)
  {
    Graphics2D g = drawingSurface.getGraphics();

    g.setFont(FONT);
    g.setColor(COLOR);
    FontMetrics metrics = g.getFontMetrics();

    // Centring: x is half the surface width minus half the drawn string width, so a 400-pixel
    // string on an 800-pixel surface starts at 200.
    int x = drawingSurface.getWidth() / 2 -
            metrics.stringWidth(
                unscramble("")) /
            2;
    int y = drawingSurface.getHeight() / 2 -
            metrics.getHeight() / 2;
    g.drawString(
        unscramble(""), x, y);
  }
  private static String unscramble(String uns)
  {
    char[] sbox = uns.toCharArray();
    int length = sbox.length;
    // An empty input must return here, because the do-while reads sbox[0] before it ever tests the
    // length.
    if (length == 0) return "";
    int i = 0;
    // Each character is XORed with a key chosen by its position modulo 5.
    do
    {
      sbox[i] = (char) (sbox[i] ^ getUnscrambleKey(i % 5));
      i++;
    }
    while (i < length);
    return new String(sbox);
  }
  private static int getUnscrambleKey(int arrayNumber)
  {
    // i % 5 only yields 0 to 4, so position 4 is the only one that reaches the default.
    switch (arrayNumber)
    {
    case 0:
      return 122;
    case 1:
      return 13;
    case 2:
      return 66;
    case 3:
      return 66;
    default:
      return 30;
    }
  }
}
