package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class ExplosionRendererFactory extends GraphicMessageFactory {

    protected ExplosionRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return ExplosionRenderer.EXPLOSION_RENDERER_SYMBOL;
    }


    /**
     * Reads the frame count and the frame image ids, matching ExplosionRenderer.transmit. The new
     * renderer starts at the first frame.
     */
    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        String[] frameIDs = new String[messageReader.readInt()];
        for (int i = 0; i < frameIDs.length; i++) {
            frameIDs[i] = messageReader.readString();
        }
        return new ExplosionRenderer(frameIDs);
    }


}
