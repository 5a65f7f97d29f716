package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

/**
 * Class BarrierRendererFactory creates barrier renderers from messages.
 */
public class BarrierRendererFactory extends GraphicMessageFactory {

    /**
     * Constructs a barrier renderer factory.
     */
    protected BarrierRendererFactory() {

        /*
         * Not publicly accessed.
         */

    }

    /**
     * Returns the message symbol of this factory.
     *
     * @return the message symbol
     */
    public MessageSymbol getSymbol() {

        return BarrierRenderer.BARRIER_RENDERER_MESSAGE_SYMBOL;

    }

    /**
     * Creates a barrier renderer.
     *
     * @param messageReader the message reader object
     * @return the object created by this factory.
     * @throws Exception problem parsing message
     */
    public Object create(MessageReader messageReader, MessageContext mc) throws Exception {

        double sizeX = messageReader.readDouble();

        double sizeY = messageReader.readDouble();

        return new BarrierRenderer(sizeX, sizeY);

    }

}
