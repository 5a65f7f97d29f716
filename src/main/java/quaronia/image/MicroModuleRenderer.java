/*
 * Module renderer that carries the same module data as its parent but paints nothing. It overrides
 * getMessageSymbol, whose value the inherited transmit writes. As a result the receiving side is
 * routed to the micro-module factory instead of the ordinary module one.
 */
package quaronia.image;

import quaronia.vehicle.module.Module;

import obrolia.coords.IPosition;
import obrolia.draw.DrawingSurface;
import obrolia.image.PaintInfo;
import obrolia.message.MessageSymbol;

public class MicroModuleRenderer extends ModuleRenderer
{
    public static final MessageSymbol MICRO_MODULE_RENDERER_SYMBOL;


    public MicroModuleRenderer(String resourceID, String archetypeID,
            int moduleID, IPosition position) throws Exception
    {
        super(resourceID, archetypeID, moduleID, position);
    }


    public MicroModuleRenderer(String resourceID, Module module)
            throws Exception
    {
        // Takes the archetype's resource ID, the module ID and the position from the module and
        // passes them to the field-by-field constructor.
        this(resourceID, module.getArchetype()
             .getResourceID(), module.getID(), module
             .getPosition());
    }


    public MessageSymbol getMessageSymbol()
    {
        return MICRO_MODULE_RENDERER_SYMBOL;
    }


    public void paint(DrawingSurface surface, PaintInfo info)
            throws Exception
    {}


    static 
    {
        MICRO_MODULE_RENDERER_SYMBOL = new MessageSymbol((byte)104);
    }
}
