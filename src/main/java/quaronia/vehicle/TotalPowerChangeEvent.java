/*
 * Carries a new total power value: transmit opens a child message under symbol 1 and appends the
 * int, and doChange reads an int from a message and applies it through setTotalPower. The
 * no-argument constructor leaves power at 0.
 */
package quaronia.vehicle;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class TotalPowerChangeEvent extends PropertyChangeEvent{

    public static final Byte SYMBOL = new Byte((byte) 1);

    private int power;

    public TotalPowerChangeEvent() {
    }

    public TotalPowerChangeEvent(int power) {
        this.power = power;
    }

    public Byte getSymbol() {
        return SYMBOL;
    }

    public void transmit(MessageWriter msgWriter, MessageContext context) throws Exception {
        MessageWriter writer = msgWriter.createMessage();
        writer.setSymbol(new MessageSymbol(SYMBOL));
        writer.append(power);
    }

    public void doChange(MessageReader message, VehicleProperties properties) {
        properties.setTotalPower(message.readInt());
    }
}
