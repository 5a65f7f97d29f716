/*
 * A control panel that draws an image with a text button and shows the instructions when the
 * button is clicked. Painting happens once per size: render paints into the back buffer and sets
 * rendered, and conformToSize moves the button and clears that flag so that the next render paints
 * again.
 */
package quaronia.display.controlpanel;

import quaronia.display.AstroTextButton;
import quaronia.display.ControlPanel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class QuaroNiaPanel extends ControlPanel
{
  /**
   * buttonHeight is a static constant, so it is already set when this instance field is
   * initialized, giving a starting size of 150 by 35.
   */
  private Dimension preferredSize = new Dimension(150, buttonHeight);
  private static final int buttonHeight = 35;
  private Image image;
  private AstroTextButton button;
  private boolean rendered = false;

  public QuaroNiaPanel()
  {
    super();

    image = new ImageIcon(xorDecode("")).getImage();
    button = new AstroTextButton(xorDecode(""));
    // Temporary bounds; conformToSize replaces them once the panel width is known.
    button.setBounds(0, 0, 10, buttonHeight);
    button.refresh();

    addMouseListener(new QuaroNiaPanel$ButtonClick(this));
  }

  public synchronized void render()
  {
    if(!rendered)
    {
      // Paints only when a back buffer exists or resize succeeds; otherwise rendered stays false
      // and the next call tries again.
      if(getBackBuffer() != null || resize())
      {
        Graphics2D graphics = (Graphics2D)getBackBuffer().getGraphics();
        graphics.setColor(getContext().getBackgroundColor());
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(image, 1, 1, null);
        button.draw(graphics);
        graphics.setColor(getContext().getBorderColor());
        graphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        rendered = true;
      }
    }
  }

  protected synchronized void conformToSize(int width, int height)
  {
    preferredSize = new Dimension(width, buttonHeight);
    // Places the button 40 pixels from the right edge and 8 pixels below the image; a width of 150
    // and a 20-pixel image give bounds (110, 28, 35, 15).
    button.setBounds(width - 40, image.getHeight(null) + 8, 35, 15);
    button.refresh();
    rendered = false;
  }

  public Dimension getPreferredSize() { return preferredSize; }

  /**
   * Lets QuaroNiaPanel$ButtonClick hit-test the private button.
   */
  static AstroTextButton getButton(QuaroNiaPanel panel) { return panel.button; }

  //Decodes a string by XOR-ing each character with a repeating five-value key:
  private static String xorDecode(String x)
  {
    char[] s = x.toCharArray();
    int l = s.length;
    if (l == 0) return "";
    int i = 0;
    do
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 9;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 108;
          break;
      }
      s[i] = (char)(s[i] ^ key);
      i++;
    }
    while(i < l);
    return new String(s);
  }
}
