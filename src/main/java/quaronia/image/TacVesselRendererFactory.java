/*
 * Rebuilds a TacVesselRenderer from a message carrying its symbol. The message has no body, so a
 * default renderer is returned.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class TacVesselRendererFactory extends GraphicMessageFactory {

    protected TacVesselRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return TacVesselRenderer.TAC_VESSEL_RENDERER_MESSAGE_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        return new TacVesselRenderer();
    }


}
