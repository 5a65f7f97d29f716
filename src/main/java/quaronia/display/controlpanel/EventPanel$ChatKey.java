/*
 * A key action bound to F2 that switches an event panel into chat mode and sends later keystrokes
 * to the given key capturer, which EventPanel.init passes as the panel itself.
 */
package quaronia.display.controlpanel;

import quaronia.computer.KeyAction;

import java.awt.event.KeyEvent;

public class EventPanel$ChatKey extends KeyAction
{
  private EventPanel keyCapturer;
  private final EventPanel panel;

  public EventPanel$ChatKey(EventPanel panel, EventPanel keyCapturer)
  {
    super(KeyEvent.VK_F2);
    this.panel = panel;
    this.keyCapturer = keyCapturer;
  }

  public void keyPress()
  {
    //Switch the panel into chat mode:
    EventPanel.setMode(panel, 1);
    panel.getContext().getEventManager().setKeyCapturer(keyCapturer);
  }
}
