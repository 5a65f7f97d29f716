package quaronia.vehicle;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageReader;

/**
 * Abstract base class for applying changes to vehicle properties
 */
public abstract class PropertyChangeEvent implements IMessageTransmitter {

    public abstract Byte getSymbol();
    
    public abstract void doChange(MessageReader message, VehicleProperties vehicle) throws Exception;
}
