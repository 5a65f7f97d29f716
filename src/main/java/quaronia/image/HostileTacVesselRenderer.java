/*
 * Hostile variant of the tactical vessel renderer with fixed dark and bright red colors and a
 * dimension of 4. Its fill flag blinks by counting calls to isFill. It transmits only its symbol,
 * and the matching factory answers that with a new instance.
 */
package quaronia.image;

import java.awt.Color;

import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class HostileTacVesselRenderer extends TacVesselRenderer
{
    public static final MessageSymbol HOSTILE_TAC_VESSEL_RENDERER_MESSAGE_SYMBOL;
    public static final Color DEFAULT_HOSTILE_COLOR;
    public static final Color DEFAULT_HOSTILE_FILL_COLOR;
    public static final float DEFAULT_HOSTILE_DIM = 4F;
    public static final int OSOLATION_CYCLE = 8;
    public static final int OSOLATION_CYCLE_OFF = 4;
    private int frameCounter;


    public HostileTacVesselRenderer()
    {
        frameCounter = 0;
    }


    public Color getColor()
    {
        return DEFAULT_HOSTILE_COLOR;
    }


    public Color getFillColor()
    {
        return DEFAULT_HOSTILE_FILL_COLOR;
    }


    public float getDim()
    {
        return DEFAULT_HOSTILE_DIM;
    }


    public boolean isFill()
    {
        // Each call advances the counter, so the pattern follows how often isFill is queried.
        // Values run from 1 to 8, then 9 resets to 0, and only 0 to 3 return true. After the first
        // period, that gives 4 filled calls and then 5 unfilled ones in every 9 calls.
        frameCounter++;
        if (frameCounter > OSOLATION_CYCLE)
            frameCounter = 0;
        return frameCounter < OSOLATION_CYCLE_OFF;
    }


    public void transmit(MessageWriter writer, MessageContext context)
            throws Exception
    {
        MessageWriter op = writer.createMessage();
        op.setSymbol(HOSTILE_TAC_VESSEL_RENDERER_MESSAGE_SYMBOL);
    }


    static 
    {
        HOSTILE_TAC_VESSEL_RENDERER_MESSAGE_SYMBOL = new MessageSymbol((byte)121);
        DEFAULT_HOSTILE_COLOR = new Color(0x990000);
        DEFAULT_HOSTILE_FILL_COLOR = new Color(0xff0000);
    }
}
