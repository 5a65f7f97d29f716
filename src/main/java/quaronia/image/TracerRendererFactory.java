/*
 * Rebuilds a TracerRenderer from a message carrying the tracer symbol, reading the width and then
 * the colour as TracerRenderer.transmit writes them.
 */
package quaronia.image;

import java.awt.Color;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class TracerRendererFactory extends GraphicMessageFactory {

    protected TracerRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return TracerRenderer.TRACER_RENDERER_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        double width = messageReader.readDouble();
        // Packed RGB; new Color(int) makes it opaque.
        int colorVal = messageReader.readInt();
        return new TracerRenderer(width, new Color(colorVal));
    }


}
