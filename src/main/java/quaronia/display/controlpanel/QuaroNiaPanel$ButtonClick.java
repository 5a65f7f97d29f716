/*
 * Mouse listener for a QuaroNiaPanel: a click inside the panel's button asks the display to show
 * instructions, unless the current overlay is a SelectVessel.
 */
package quaronia.display.controlpanel;

import quaronia.display.SelectVessel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class QuaroNiaPanel$ButtonClick extends MouseAdapter
{
  private final QuaroNiaPanel panel;

  public QuaroNiaPanel$ButtonClick(QuaroNiaPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    if(QuaroNiaPanel.getButton(panel).isWithin(e.getX(), e.getY())
     && !(panel.getContext().getDisplay().getOverlay() instanceof SelectVessel))
    {
      panel.getContext().getDisplay().showInstructions(true);
    }
  }
}
