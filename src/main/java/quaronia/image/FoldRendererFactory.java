/*
 * Rebuilds a FoldRenderer from the message that FoldRenderer.transmit writes. getSymbol returns
 * the symbol that transmit tags the message with, which is how this factory is paired with that
 * message.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class FoldRendererFactory extends GraphicMessageFactory {

    protected FoldRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return FoldRenderer.FOLD_RENDERER_SYMBOL;
    }


    /**
     * Reads finalRadius, age and maxAge, matching FoldRenderer.transmit.
     */
    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        double finalRadius = messageReader.readDouble();
        int age = messageReader.readInt();
        int maxAge = messageReader.readInt();
        // The copy continues from the transmitted age, not from zero.
        return new FoldRenderer(finalRadius, age, maxAge);
    }


}
