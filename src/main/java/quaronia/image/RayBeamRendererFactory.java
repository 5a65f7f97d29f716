/*
 * Rebuilds a RayBeamRenderer from a message carrying the beam symbol. It reads range, width,
 * intensity, colour and the terminator byte, in the order RayBeamRenderer.transmit writes them.
 */
package quaronia.image;

import java.awt.Color;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class RayBeamRendererFactory extends GraphicMessageFactory {

    protected RayBeamRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return RayBeamRenderer.RAY_BEAM_RENDERER_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        double range = messageReader.readDouble();
        // Width is read as a double and narrowed to float to match the renderer's field type.
        float width = (float) messageReader.readDouble();
        double intensity = messageReader.readDouble();
        // new Color(int) ignores the alpha byte, so the rebuilt colour is opaque.
        int colorVal = messageReader.readInt();
        byte drawTerm = messageReader.readByte();
        RayBeamRenderer renderer = new RayBeamRenderer(range,
                                                       width,
                                                       intensity,
                                                       new Color(colorVal));
        // Only the byte DRAW_TERMINATOR_TRUE turns the terminator on; any other value leaves it
        // off.
        renderer.setDrawTerminator(drawTerm
                                   == RayBeamRenderer.DRAW_TERMINATOR_TRUE);
        return renderer;
    }


}
