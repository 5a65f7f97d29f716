/*
 * Rebuilds a ShellRenderer from a message carrying the shell symbol, reading radius and then
 * colour as ShellRenderer.transmit writes them.
 */
package quaronia.image;

import java.awt.Color;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class ShellRendererFactory extends GraphicMessageFactory {

    protected ShellRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return ShellRenderer.SHELL_RENDERER_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        double radius = messageReader.readDouble();
        // new Color(int) gives an opaque colour, whatever the alpha byte holds.
        Color color = new Color(messageReader.readInt());
        return new ShellRenderer(radius, color);
    }


}
