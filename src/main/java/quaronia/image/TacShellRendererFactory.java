/*
 * Rebuilds a TacShellRenderer from a message carrying its symbol. Nothing follows the symbol, so
 * no fields are read.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class TacShellRendererFactory extends GraphicMessageFactory {

    protected TacShellRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return TacShellRenderer.TAC_SHELL_RENDERER_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        return new TacShellRenderer();
    }


}
