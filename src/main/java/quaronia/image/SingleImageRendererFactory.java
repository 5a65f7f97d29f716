/*
 * Rebuilds a SingleImageRenderer from a message carrying that renderer's symbol. The message holds
 * one string, an image resource id, which is passed to the constructor.
 */
package quaronia.image;

import obrolia.image.SingleImageRenderer;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class SingleImageRendererFactory extends GraphicMessageFactory {

    protected SingleImageRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return SingleImageRenderer.SINGLE_IMAGE_RENDERER_MESSAGE_SYMBOL;
    }


    public Object create(MessageReader messageReader, MessageContext context)
        throws Exception {
        // Only a string is read, so the sender must write exactly one string after the symbol.
        String imgResId = messageReader.readString();
        return new SingleImageRenderer(imgResId);
    }


}
