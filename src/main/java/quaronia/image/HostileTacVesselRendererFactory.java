/*
 * Builds a hostile tactical vessel renderer for its symbol. It reads nothing from the message,
 * matching a transmit that writes only the symbol.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class HostileTacVesselRendererFactory extends GraphicMessageFactory
{
    protected HostileTacVesselRendererFactory()
    {
    }


    public MessageSymbol getSymbol()
    {
        return HostileTacVesselRenderer.HOSTILE_TAC_VESSEL_RENDERER_MESSAGE_SYMBOL;
    }


    public Object create(MessageReader reader, MessageContext context)
            throws Exception
    {
        return new HostileTacVesselRenderer();
    }
}
