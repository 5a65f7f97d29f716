package quaronia.display;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;

/**
 * This is the message handler for the destruction of the bridge. It shows the
 * vessel selection again.
 * 
 */
public class BridgeDestructionHandler extends MessageHandler {
  /**
   * Handle the message by showing the vessel selection, if a DisplayFrame
   * exists.
   * 
   * @param reader
   *            The message reader.
   * @param context
   *            The MessageContext we have been vended in.
   * @throws Exception
   *             If any exception at all occurs while handling the message.
   */
  public void receive(MessageReader reader, MessageContext context)
      throws Exception {
    if (DisplayFrame.getDisplayFrame() != null)
      DisplayFrame.getDisplayFrame().showSelectVessel();
  }
}
