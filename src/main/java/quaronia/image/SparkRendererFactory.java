/*
 * Rebuilds a SparkRenderer from a message carrying the spark symbol, reading the spread and then
 * the time to live as SparkRenderer.transmit writes them.
 */
package quaronia.image;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class SparkRendererFactory extends GraphicMessageFactory {

    protected SparkRendererFactory() {
        super();
    }


    public MessageSymbol getSymbol() {
        return SparkRenderer.SPARK_RENDERER_SYMBOL;
    }


    public Object create(MessageReader messageReader,
                         MessageContext context) throws Exception {
        double spread = messageReader.readDouble();
        // This value becomes both the initial and the remaining lifetime of the new renderer.
        int timeToLive = messageReader.readInt();
        return new SparkRenderer(spread, timeToLive);
    }


}
