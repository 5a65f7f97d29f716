package quaronia.image;

import quaronia.vehicle.module.Module;
import quaronia.vehicle.module.ModuleArchetype;

import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.image.SingleImageRenderer;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;
import obrolia.resource.ResourceManager;

/**
 * A renderer for a module that is part of a vehicle.
 */
public class ModuleRenderer extends SingleImageRenderer
{
    /**
     * The message symbol for this renderer.
     */
    public static final MessageSymbol MODULE_RENDERER_SYMBOL;
    private IPosition position;
    private int id;
    private ModuleArchetype archetype;


    /**
     * Create a module renderer from a module.
     * @param resourceID resource containing bitmap.
     * @param module the module to render.
     * @exception Exception if the renderer cannot be created.
     */
    public ModuleRenderer(String resourceID, Module module) throws Exception
    {
        this(resourceID, (module.getArchetype()).getResourceID(),
             module.getID(), module.getPosition());
    }


    /**
     * Create a module renderer.
     * @param resourceID resource containing bitmap.
     * @param archetypeID module archetype resource.
     * @param moduleID the module's ID.
     * @param position the current position.
     * @exception Exception if the renderer cannot be created.
     */
    public ModuleRenderer(String resourceID, String archetypeID,
            int moduleID, IPosition position) throws Exception
    {
        super(resourceID);
        this.position = new Position();
        id = moduleID;
        (this.position).copy(position);
        archetype = (ModuleArchetype)ResourceManager.restore(archetypeID);
    }


    public MessageSymbol getMessageSymbol()
    {
        return MODULE_RENDERER_SYMBOL;
    }


    /**
     * Return the ID of the module.
     * @return ID.
     */
    public int getID()
    {
        return id;
    }


    /**
     * Return the module's achetype.
     * @return archetype.
     */
    public ModuleArchetype getModuleArchetype()
    {
        return archetype;
    }


    /**
     * Set current position of module.
     * @param position new position.
     */
    public void setPosition(IPosition position)
    {
        (this.position).copy(position);
    }


    /**
     * Get the current immutable position.
     * @return current position, immutably.
     */
    public IPosition getPosition()
    {
        return position.getImmutable();
    }


    public void transmit(MessageWriter writer, MessageContext context)
            throws Exception
    {
        MessageWriter msg = writer.createMessage();
        msg.setSymbol(getMessageSymbol());
        msg.append(getID());
        msg.append(archetype.getResourceID());
        msg.append(getResourceID());
        position.transmit(msg, context);
    }


    public void receive(MessageReader reader, MessageContext context)
            throws Exception
    {
        setResourceID(reader.readString());
        position.receive(reader, context);
    }


    public int hashCode()
    {
        return super.hashCode() ^ getPosition().hashCode();
    }


    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof ModuleRenderer))
            return false;
        if (!super.equals(obj))
            return false;
        ModuleRenderer other = (ModuleRenderer)obj;
        return getPosition().equals(other.getPosition());
    }


    static 
    {
        MODULE_RENDERER_SYMBOL = new MessageSymbol((byte)103);
    }
}
