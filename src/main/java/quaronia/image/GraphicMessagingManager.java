/*
 * Maps message symbols to the factories that rebuild graphic renderers from incoming messages. One
 * shared instance is built in the static initializer, and its constructor fills the table with a
 * fixed set of factories. create reads the symbol from a reader and passes the reader and context
 * to the matching factory. Some factories, such as the multi-module one, call back into the shared
 * instance for nested messages. That works because create only runs after class initialization has
 * finished.
 */
package quaronia.image;

import java.util.HashMap;
import java.util.Map;

import obrolia.image.GraphicRenderer;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class GraphicMessagingManager
{
    /**
     * Raw map from each factory's getSymbol value to that factory; it is filled only during
     * construction.
     */
    private Map factories;

    public static GraphicMessagingManager getGraphicMessagingManager()
    {
        return instance;
    }


    public GraphicMessagingManager()
    {
        factories = new HashMap();
        registerFactory(new SingleImageRendererFactory());
        registerFactory(new ModuleRendererFactory());
        registerFactory(new MicroModuleRendererFactory());
        registerFactory(new MultiModuleRendererFactory());
        registerFactory(new TracerRendererFactory());
        registerFactory(new SparkRendererFactory());
        registerFactory(new RayBeamRendererFactory());
        registerFactory(new ExplosionRendererFactory());
        registerFactory(new ShellRendererFactory());
        registerFactory(new TacVesselRendererFactory());
        registerFactory(new HostileTacVesselRendererFactory());
        registerFactory(new TacShellRendererFactory());
        registerFactory(new FoldRendererFactory());
        registerFactory(new InertRendererFactory());
        registerFactory(new BarrierRendererFactory());
    }


    private void registerFactory(GraphicMessageFactory factory)
    {
        // A second factory for the same symbol is rejected so that each lookup has one answer.
        // Because this runs inside the constructor that the static initializer calls, such a clash
        // makes initialization of this class fail.
        if (factories.containsKey(factory.getSymbol()))
            throw new RuntimeException(decodeString("") + factory + decodeString(""));
        factories.put(factory.getSymbol(), factory);
    }


    private GraphicMessageFactory getFactory(MessageSymbol symbol)
    {
        return (GraphicMessageFactory)factories.get(symbol);
    }


    public GraphicRenderer create(MessageReader reader, MessageContext context)
            throws Exception
    {
        // For an unregistered symbol getFactory returns null, so this line then throws
        // NullPointerException instead of returning a renderer.
        return (GraphicRenderer)getFactory(reader.getSymbol()).create(reader, context);
    }


    /**
     * Decodes a string by XORing each character with a repeating five-value key.
     */
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        // The loop below runs its body before testing its condition, so without this guard an
        // empty array would be indexed at 0 and throw.
        if (length == 0) return "";
        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 100;
                break;

            case 1:
                key = 64;
                break;

            case 2:
                key = 91;
                break;

            case 3:
                key = 76;
                break;

            default:
                key = 71;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < length);
        return new String(chars);
    }

    private static final GraphicMessagingManager instance;

    static 
    {
        instance = new GraphicMessagingManager();
    }
}
