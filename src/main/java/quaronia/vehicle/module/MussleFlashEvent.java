/*
 * A module change event for a weapon discharge. It is sent with transmit, rebuilt with receive,
 * and then applied to a blip with execute. The first execute runs the cannon archetype's effect
 * and registers the event as the blip's update listener. The next blip update, or any later
 * execute, removes the energy renderer keyed by the change ID.
 */
package quaronia.vehicle.module;

import quaronia.blip.Blip;
import quaronia.blip.IBlipUpdateListener;
import quaronia.image.ModuleRenderer;
import quaronia.image.MultiModuleRenderer;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * Defines a module change event for discharging a weapon.
 */
public class MussleFlashEvent extends EmissionEvent implements IBlipUpdateListener
{
	/**
	 * The factory returns this symbol from getSymbol, so the manager can route incoming messages
	 * with this symbol to it.
	 */
	public static final MessageSymbol SYMBOL = new MessageSymbol((byte)2);
	
	private boolean pending = true;
	
	public MussleFlashEvent()
	{
	}

	public MussleFlashEvent(int changeID, int moduleID, int mode)
	{	
		// Intensity defaults to 0 when it is not given.
		this(changeID, moduleID, mode, 0);
	}
	
	public MussleFlashEvent(int changeID, int moduleID, int mode, int intensity)
	{
		setChangeID(changeID);
		setModuleID(moduleID);
		setMode(mode);
		setIntensity(intensity);
	}
	
	/**
	 * Reading this changes state: the first call returns false and every later call returns true,
	 * so execute's first branch can run at most once per event.
	 */
	public boolean isExpired() 
	{
		boolean oldPending = pending;
		pending = false;
		return !oldPending;
	}
	
	public void execute(Blip blip) throws Exception
	{
		if (!isExpired())
		{
			// These casts assume the blip is drawn by a MultiModuleRenderer and that the module
			// with this ID has a CannonArchetype; otherwise a ClassCastException is thrown.
			MultiModuleRenderer renderer = (MultiModuleRenderer)blip.getGraphicRenderer();
			ModuleRenderer modRenderer = renderer.getModuleRenderer(getModuleID());
			CannonArchetype cannArchetype = (CannonArchetype)modRenderer.getModuleArchetype();
			cannArchetype.handleEvent(blip, this, modRenderer);
			blip.addUpdateListener(this);
		}
		else
		{
			blip.removeEnergyRenderer(getChangeID());
		}
	}	
	
	public void fireBlipUpdate(Blip blip)
	{
		blip.removeEnergyRenderer(getChangeID());
	}
	
	public void transmit(MessageWriter writer, MessageContext context)
	{
		writer = writer.createMessage();
		writer.setSymbol(SYMBOL);
		
		// The field order here must match the read order in receive: change ID, module ID, mode,
		// intensity.
		writer.append(getChangeID());
		writer.append(getModuleID());
		writer.append(getMode());
		writer.append(getIntensity());
	}
	
	public void receive(MessageReader reader, MessageContext context)
	{
		setChangeID(reader.readInt());
		setModuleID(reader.readInt());
		setMode(reader.readInt());
		setIntensity(reader.readInt());
	}
}
