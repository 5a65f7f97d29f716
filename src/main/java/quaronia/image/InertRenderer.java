package quaronia.image;

import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * An inert renderer that doesn't do anything. This is a place holder that will take up message bandwidth but will
 * render at the client as a non-displayable graphic.
 */
public class InertRenderer extends GraphicRenderer
{
    public static final MessageSymbol INERT_RENDERER_SYMBOL;


    public void paint(DrawingSurface surface, PaintInfo info)
    {
    }


    public void transmit(MessageWriter writer, MessageContext context) throws Exception
    {
        MessageWriter msg = writer.createMessage();
        msg.setSymbol(INERT_RENDERER_SYMBOL);
    }


    static
    {
        INERT_RENDERER_SYMBOL = new MessageSymbol((byte) 150);
    }
}
