/*
 * Takes an incoming message, reads one string from it and adds that string to the shared event
 * panel, or drops the message if no panel has been initialized yet.
 */
package quaronia.display.controlpanel;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;

public class EventMessageHandler extends MessageHandler
{
  public void receive(MessageReader reader, MessageContext context) throws Exception
  {
    EventPanel panel = EventPanel.getEventPanel();
    if(panel == null)
    {
      return;
    }
    panel.addMessage(reader.readString());
  }
}
