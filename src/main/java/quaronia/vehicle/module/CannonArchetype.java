/*
 * Static description of a cannon type. It holds the reload length in update ticks (default 2), a
 * fixed flash intensity of 100, the default weapon driver and the muzzle flash drawing. Cannon
 * reads getReloadCount and getIntensity when it fires. When a MussleFlashEvent reaches
 * handleEvent, createMussleFlash places a renderer at the vent mount point in the module
 * renderer's frame, and the listener registers it under the event's change id.
 */
package quaronia.vehicle.module;

import quaronia.blip.BlipChangeListener;
import quaronia.image.EnergyRenderer;
import quaronia.image.ModuleRenderer;
import quaronia.image.MussleFlashRenderer;
import quaronia.module.DefaultWeaponDriver;
import quaronia.plugin.Driver;

import java.awt.Color;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.Position;

public class CannonArchetype extends ProjectileLauncherArchetype
{
	public Driver getDefaultDriver()
	{
		return new DefaultWeaponDriver();
	}

	protected void setReloadCount(int n)
	{
		reloadCount = n;
	}

	public int getReloadCount()
	{
		return reloadCount;
	}

	public int getIntensity()
	{
		return 100;
	}

	public void handleEvent(BlipChangeListener listener, ModuleChangeEvent moduleChangeEvent, ModuleRenderer moduleRenderer) throws Exception
	{
		// Events of any other type are ignored, and no renderer is added for them.
		if(moduleChangeEvent instanceof MussleFlashEvent)
		{
			listener.addEnergyRenderer(moduleChangeEvent.getChangeID(), createMussleFlash((MussleFlashEvent)moduleChangeEvent, moduleRenderer));
		}
	}

	public EnergyRenderer createMussleFlash(MussleFlashEvent mussleflashevent, ModuleRenderer moduleRenderer)
	{
		// The cast needs the vent fixture to have a VentArchetype, and any other archetype throws
		// ClassCastException.
		VentArchetype ventarchetype = (VentArchetype)getVent().getFixtureArchetype();
		MountPoint mountpoint = getVent().getMountPoint();
		// The flash heading is the vent mount azimuth plus the rendered module's azimuth. The
		// mount coordinates are turned by the negative of that angle and then shifted to the
		// module position.
		double d = mountpoint.getAzimuth() + moduleRenderer.getPosition().getAzimuth();
		Coords coords = getMountPointCoords(mountpoint).getMutable();
		coords.rotateBy(-d);
		coords.add(moduleRenderer.getPosition().getLocation());
		// Flash size grows with the vent diameter: a diameter of 3 gives 150.
		int i = ventarchetype.getDiameter() * 50;
		Position position = new Position(coords, d);
		// Yellow with alpha 204 of 255, so the flash is partly transparent.
		Color color = new Color(255, 255, 9, 204);
		return new MussleFlashRenderer(position, i, color);
	}

	public List getStatList()
	{
		List list = super.getStatList();
		// Adds the reload count, as decimal text, to the end of the list that the superclass
		// built.
		list.add(new ModuleStat(decryptString(""), Integer.toString(getReloadCount())));
		return list;
	}

	public CannonArchetype()
	{
		reloadCount = 2;
	}

	private int reloadCount;

	// XOR-decodes an encoded string literal
	private static String decryptString(String s)
	{
	    // Each char is XORed with a key picked by its index mod 5, so the keys repeat every five
	    // chars, and applying the same keys again gives back the input.
	    char[] c = s.toCharArray();
	    for (int i = 0, j = c.length; i < j; i++)
	    {
	        int k;
	        switch (i % 5)
	        {
	         case 0:
	             k = 78;
	             break;
	         case 1:
	             k = 59;
	             break;
	         case 2:
	             k = 46;
	             break;
	         case 3:
	             k = 10;
	             break;
	         default:
	             k = 27;
	             break;
	        }
	        c[i] = (char) (c[i] ^ k);
	    }
	    return new String(c);
	}    
}
