/*
 * Answers the inert renderer's symbol with a new InertRenderer and reads no payload, because that
 * renderer's transmit writes only its symbol.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class InertRendererFactory extends GraphicMessageFactory
{
    protected InertRendererFactory()
    {
    }


    public MessageSymbol getSymbol()
    {
        return InertRenderer.INERT_RENDERER_SYMBOL;
    }


    public Object create(MessageReader reader, MessageContext context)
            throws Exception
    {
        return new InertRenderer();
    }
}
