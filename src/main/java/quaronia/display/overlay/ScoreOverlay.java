/*
 * Shows a highlighted score table, 300 by 200, centred on the drawing surface. The table is
 * created during the first paint, because its position comes from the surface size.
 * resetScoreTable then fills it from the player list held by StartAstro's initializer, adding
 * header and footer rows made by a private XOR routine. resetScoreTable can be called again later
 * to rebuild the rows, but it does nothing before the first paint.
 */
package quaronia.display.overlay;

import quaronia.display.AstroList;
import quaronia.display.ScoreLabel;
import quaronia.game.PlayerManager;
import quaronia.game.StartAstro;

import java.awt.Graphics2D;
import java.util.Iterator;

import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

public class ScoreOverlay extends Overlay
{
  public static final int WIDTH = 300;
  public static final int HEIGHT = 200;

  private AstroList table;
  private boolean initialized;


  public ScoreOverlay()
  {
    super(new CoordsDouble());
  }

  private void buildTable(DrawingSurface drawingSurface)
  {
    // For example, an 800 by 600 surface puts the table corner at (250, 200).
    int upperLeftX = drawingSurface.getWidth() / 2 - this.WIDTH / 2;
    int upperLeftY = drawingSurface.getHeight() / 2 - this.HEIGHT / 2;

    table = new AstroList();
    table.setHighlight(true);
    table.setBounds(upperLeftX, upperLeftY, WIDTH, HEIGHT);

    // The flag must be set before resetScoreTable runs, because that method returns early while it
    // is false.
    initialized = true;

    resetScoreTable();
  }

  /**
   * Rebuilds the table from the current player list and refreshes its display.
   */
  public void resetScoreTable()
  {
    if (!initialized)
      return;

    // Clearing first means each call replaces the rows instead of adding to them.
    table.clear();

    // With no initializer, the table gets only the footer row.
    if (StartAstro.getInitializer() != null)
    {
      Iterator j = StartAstro.getInitializer().getPlayerList().iterator();
      PlayerManager player;

      table.add(new ScoreLabel(
          unscramble(
          ""), unscramble(
          "")));
      table.add(unscramble(""));

      while (j.hasNext())
      {
        player = (PlayerManager) j.next();
        // A player whose name or score lookup throws is skipped, and the other players are still
        // listed.
        try
        {
          table.add(new ScoreLabel(player.getName(), Integer.toString(player.getScore())));
        }
        catch (Exception e)
        {
          continue;
        }
      }
    }

    table.add(unscramble(""));

    table.refresh();
  }

  /**
   * The actual overlay display happens here.
   */
  public void paint(DrawingSurface drawingSurface)
  {
    if (!initialized)
      buildTable(drawingSurface);

    Graphics2D g = drawingSurface.getGraphics();

    // Print the information table
    table.draw(g);
  }
  private static String unscramble(String uns)
  {
    char[] sbox = uns.toCharArray();
    int length = sbox.length;
    // An empty input must return here, because the do-while reads sbox[0] before checking the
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
    // The key depends only on the character's position modulo 5, so it repeats every five
    // characters.
    switch (arrayNumber)
    {
    case 0:
      return 117;
    case 1:
      return 118;
    case 2:
      return 84;
    case 3:
      return 103;
    default:
      return 59;
    }
  }

}
