package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

/**
 * Base class of the factories that rebuild graphic renderers from the messages their transmit
 * methods write. GraphicMessagingManager keeps one factory per symbol.
 */
public abstract class GraphicMessageFactory extends MessageHandler
{
    protected GraphicMessageFactory()
    {
    }


    public abstract MessageSymbol getSymbol();


    public abstract Object create(MessageReader reader, MessageContext context) throws Exception;


    /**
     * A factory only creates renderers; it takes no messages of its own.
     */
    public final void receive(MessageReader reader, MessageContext context) throws Exception
    {
        throw new Exception();
    }
}
