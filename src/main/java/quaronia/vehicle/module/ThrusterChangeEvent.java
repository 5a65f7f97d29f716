/*
 * Network event for a thruster's exhaust effect. It carries change ID, module ID, mode and
 * intensity, written in that fixed order under its message symbol. When executed before it
 * expires, it passes itself to the module's thruster archetype to add an exhaust renderer. Once
 * expired, it removes the renderer with its change ID.
 */
package quaronia.vehicle.module;

import quaronia.blip.Blip;
import quaronia.image.ModuleRenderer;
import quaronia.image.MultiModuleRenderer;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

public class ThrusterChangeEvent extends EmissionEvent {

    public static final MessageSymbol SYMBOL = new MessageSymbol((byte) 1);

    public ThrusterChangeEvent() {
    }

    public ThrusterChangeEvent(int changeID, int moduleID, int mode) {
        // Intensity defaults to zero, which suits cutoff events.
        this(changeID, moduleID, mode, 0);
    }

    public ThrusterChangeEvent(int changeID, int moduleID, int mode, int intensity) {
        setChangeID(changeID);
        setModuleID(moduleID);
        setMode(mode);
        setIntensity(intensity);
    }

    public void execute(Blip blip) throws Exception {
        if (!isExpired()) {
            // The casts assume a multi-module renderer and a thruster archetype; anything else
            // throws ClassCastException.
            ModuleRenderer mRend = ((MultiModuleRenderer) blip.getGraphicRenderer()).getModuleRenderer(getModuleID());
            ((ThrusterArchetype)mRend.getModuleArchetype()).handleEvent(blip, this, mRend);
            return;
        }
        blip.removeEnergyRenderer(getChangeID());
    }

    public void transmit(MessageWriter writer, MessageContext context) {
        MessageWriter msg = writer.createMessage();
        msg.setSymbol(SYMBOL);
        msg.append(getChangeID());
        msg.append(getModuleID());
        msg.append(getMode());
        msg.append(getIntensity());
    }

    public void receive(MessageReader reader, MessageContext context) {
        // Reads must follow the write order in transmit.
        setChangeID(reader.readInt());
        setModuleID(reader.readInt());
        setMode(reader.readInt());
        setIntensity(reader.readInt());
    }
    
}
