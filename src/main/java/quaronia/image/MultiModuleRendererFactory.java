/*
 * Rebuilds a multi-module renderer by reading nested module messages until the reader runs out of
 * bytes. Each nested message goes to the shared messaging manager, so its own symbol picks the
 * factory.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

/**
 * Factory for multi-module renderers.
 */
public class MultiModuleRendererFactory extends GraphicMessageFactory
{
    protected MultiModuleRendererFactory()
    {
    }


    public MessageSymbol getSymbol()
    {
        return MultiModuleRenderer.MULTI_MODULE_RENDERER_SYMBOL;
    }


    public Object create(MessageReader in, MessageContext context)
            throws Exception
    {
        MultiModuleRenderer renderer = new MultiModuleRenderer();
        do
        {
            if (!in.hasMoreBytes())
                break;
            // Each nested message must produce a ModuleRenderer or a subclass such as the
            // micro-module one, or this cast throws ClassCastException. A message with no nested
            // messages yields an aggregate with no modules.
            renderer.addRenderer((ModuleRenderer)GraphicMessagingManager
                    .getGraphicMessagingManager().create(in.readMessage(),
                    context));
        } while (true);

        return renderer;
    }
}
