package quaronia.image;

import obrolia.image.GraphicRenderer;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;

/**
 * A renderer of the energy a module gives off (a muzzle flash, an exhaust). The client builds it
 * from a module change event and draws it over the blip; it is never sent.
 */
public abstract class EnergyRenderer extends GraphicRenderer {

    /**
     * Writes nothing: the module change event that made this renderer is what travels.
     */
    public void transmit(MessageWriter messageWriter, MessageContext context) {
    }


}
