/*
 * Builds ThrusterChangeEvent messages for the obrolia message layer: getSymbol reports the event's
 * symbol, and create makes an empty event and has it fill itself from the reader and context.
 */
package quaronia.vehicle.module;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class ThrusterChangeEventFactory extends ModuleMessageFactory {
    protected ThrusterChangeEventFactory() {
    }

    public MessageSymbol getSymbol() {
        return ThrusterChangeEvent.SYMBOL;
    }

    public Object create(MessageReader in, MessageContext context) throws Exception {
        ThrusterChangeEvent result = new ThrusterChangeEvent();
        result.receive(in, context);

        return result;
    }
}
