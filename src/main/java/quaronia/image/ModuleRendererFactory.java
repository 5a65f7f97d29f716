/*
 * Rebuilds an ordinary module renderer from a message. It reads the module ID, archetype resource
 * ID, image resource ID and position in the same order that ModuleRenderer.transmit writes them.
 */
package quaronia.image;

import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;

public class ModuleRendererFactory extends SingleImageRendererFactory
{
    protected ModuleRendererFactory()
    {
    }


    public MessageSymbol getSymbol()
    {
        return ModuleRenderer.MODULE_RENDERER_SYMBOL;
    }


    public Object create(MessageReader reader, MessageContext context)
            throws Exception
    {
        int moduleID = reader.readInt();
        String archetypeID = reader.readString();
        String resourceID = reader.readString();
        // A fresh Position is filled from the reader, and the ModuleRenderer constructor then
        // copies it into its own instance.
        IPosition position = new Position();
        position.receive(reader, context);
        return new ModuleRenderer(resourceID, archetypeID, moduleID, position);
    }
}
