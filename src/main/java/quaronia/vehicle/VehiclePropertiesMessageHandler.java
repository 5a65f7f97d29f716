/*
 * Dispatches incoming property-change messages. The constructor registers five PropertyChangeEvent
 * handlers keyed by their symbol. receive splits the message into inner messages, looks up the
 * handler for each inner message's symbol byte and applies it to the vehicle properties held by
 * MainBlip.
 */
package quaronia.vehicle;

import quaronia.blip.MainBlip;

import java.util.HashMap;
import java.util.Map;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;

public class VehiclePropertiesMessageHandler extends MessageHandler {
  
  private Map handlers = new HashMap();
  
  /**
   * Constructor for VehiclePropertiesMessageHandler.
   */
  public VehiclePropertiesMessageHandler() {
    super();
    registerEvent(new PowerChangeEvent());
    registerEvent(new TotalPowerChangeEvent());
    registerEvent(new ModulePropertiesAddedEvent());
    registerEvent(new ModulePropertyChangeEvent());
    registerEvent(new GenericPropertyChangeEvent());
  }
  
  private void registerEvent(PropertyChangeEvent event) {
    handlers.put(event.getSymbol(), event);
  }
  
  public void receive(MessageReader reader, MessageContext context) throws Exception {
    // Inner messages are handled in arrival order until the outer reader runs out of bytes.
    while(reader.hasMoreBytes()) {
      MessageReader innerReader = reader.readMessage();
      Byte b = new Byte(innerReader.getSymbol().getSymbol());
      PropertyChangeEvent event = (PropertyChangeEvent)handlers.get(b);
      event.doChange(innerReader, MainBlip.getVehicleProperties());
    }
  }
  
}
