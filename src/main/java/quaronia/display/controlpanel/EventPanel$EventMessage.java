package quaronia.display.controlpanel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class EventPanel$EventMessage
{
  private String text;
  private StringBuffer shown;
  private int position;
  private final EventPanel panel;

  public EventPanel$EventMessage(EventPanel panel, String text)
  {
    this.panel = panel;
    this.text = text;
    shown = new StringBuffer(text.length());
  }

  public String getText() { return text; }

  public boolean isComplete() { return position >= text.length() - 1; }

  public void draw(Graphics g, FontMetrics metrics, int row)
  {
    if(isComplete())
    {
      drawText(text, g, metrics, row);
    }
    else
    { //Draw the revealed part, then highlight the current character:
      drawText(shown.toString(), g, metrics, row);
      g.setColor(Color.white);
      drawTextAt(new Character(text.charAt(position)).toString(), g, metrics, row,
        shown.toString());
      shown.append(text.charAt(position));
    }
    position = scanWord(text, position);
  }

  public int scanWord(String text, int index)
  {
    //Advance to the next space or to the last character:
    while(index < text.length() - 1)
    {
      index++;
      if(text.charAt(index) == ' ') { return index; }
    }
    return index;
  }

  private void drawText(String message, Graphics g, FontMetrics metrics, int row)
  { //Offset by a pixel so that text does not wind up being flush with the border:
    g.drawString(message, EventPanel.getPadding(panel) + 1, metrics.getHeight() * (row + 1));
  }

  private void drawTextAt(String message, Graphics g, FontMetrics metrics,
                          int row, String pre)
  {
    g.drawString(message, metrics.stringWidth(pre) + EventPanel.getPadding(panel) + 1, metrics.getHeight() * (row + 1));
  }
}
