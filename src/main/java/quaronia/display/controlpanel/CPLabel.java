/*
 * A Swing label that also counts as an IControlPanel; refreshing it just repaints it.
 */
package quaronia.display.controlpanel;

import javax.swing.JLabel;

public class CPLabel extends JLabel implements IControlPanel
{
  public CPLabel()
  {
    super();
  }

  public CPLabel(String text)
  {
    super(text);
  }

  public void refresh() { repaint(); }
}
