/*
 * Shows a set of instruction lines in a 300 by 400 box centred on the drawing surface. The lines
 * are added to an AstroList during the first paint, because the box position depends on the
 * surface size. The laidOut flag stops later paints from adding the lines again. Each line except
 * one passes through a private XOR routine before it is stored.
 */
package quaronia.display.overlay;

import quaronia.display.AstroList;

import java.awt.Graphics2D;

import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

/**
 * The InstructionsOverlay class represents the instructions which are displayed on the screen
 * as an overlay.
 */

public class InstructionsOverlay extends Overlay {

	public static final int WIDTH = 300;
	public static final int HEIGHT = 400;

	private AstroList textLines;
	private boolean laidOut;

	public InstructionsOverlay() {
		super(new CoordsDouble());

		this.laidOut = false;
		this.textLines = new AstroList();
	}

	private void layoutText(DrawingSurface drawingSurface) {
		// For example, an 800 by 600 surface puts the upper left corner at (250, 100).
		int upperLeftX = drawingSurface.getWidth() / 2 - WIDTH / 2;
		int upperLeftY = drawingSurface.getHeight() / 2 - HEIGHT / 2;
		textLines.setBounds(upperLeftX, upperLeftY, WIDTH, HEIGHT);

		textLines.add(unscramble("")); textLines.add(unscramble("")); textLines.add(unscramble(""));
		textLines.add(unscramble("")); textLines.add(unscramble("")); textLines.add(unscramble("")); textLines.add(unscramble(""));

		textLines.add(unscramble(""));
		textLines.add(unscramble("")); textLines.add(unscramble("")); textLines.add(unscramble("")); textLines.add(unscramble(""));
		textLines.add(unscramble("")); textLines.add(unscramble("")); 

		// This single space is added as is, without the XOR step, between the earlier lines and
		// the final one.
		textLines.add(" ");

		textLines.add(unscramble(""));

		textLines.refresh();

		// Because this flag is set once, the box keeps its first position even if the surface
		// later changes size.
		laidOut = true;
	}

	public void paint(DrawingSurface drawingSurface) {
		if (!laidOut)
			layoutText(drawingSurface);

		Graphics2D g = drawingSurface.getGraphics();

		// Paint the instruction text
		textLines.draw(g);
	}

  private static String unscramble(String uns)
  {
    char[] sbox = uns.toCharArray();
    int length = sbox.length;
    // An empty input must return here, because the do-while reads sbox[0] before testing the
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

  /**
   * Positions 3 and 4 get the same key, since case 3 and the default return equal values.
   */
  private static int getUnscrambleKey(int arrayNumber)
  {
    switch (arrayNumber)
    {
    case 0:
      return 61;
    case 1:
      return 66;
    case 2:
      return 108;
    case 3:
      return 19;
    default:
      return 19;
    }
  }

}
