/*
 * Describes a thruster type: its max thrust, anti-torque availability and default, and exhaust
 * length, spread and colour. A builder fills these in through protected setters. For thruster
 * change events it builds an exhaust renderer at the vent's mount point, in the module renderer's
 * frame, and registers it under the event's change ID. It also adds thrust and anti-torque entries
 * to the stat list.
 */
package quaronia.vehicle.module;

import quaronia.blip.BlipChangeListener;
import quaronia.image.EnergyRenderer;
import quaronia.image.ExhaustRenderer;
import quaronia.image.ModuleRenderer;
import quaronia.module.DefaultPropulsionDriver;
import quaronia.plugin.Driver;

import java.awt.Color;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.Position;

public class ThrusterArchetype extends EmitterArchetype {

    private int length;

    private int spread;

    private Color color;

    private float maxThrust;

    private boolean antiTorque = true;

    /**
     * Thruster reads this default at init, while hasAntiTorque reports the separate availability
     * flag.
     */
    private boolean antiTorqueDefault = true;

    // Created by ThrusterArchetypeBuilder
    protected ThrusterArchetype() {
    }

    public void handleEvent(BlipChangeListener listener, ModuleChangeEvent event, ModuleRenderer renderer) 
	    									throws Exception {
        // Only thruster events produce an exhaust effect
        if (!(event instanceof ThrusterChangeEvent)) {
            return;
        }

        // Registering under the change ID lets ThrusterChangeEvent later remove this effect by the
        // same ID.
        listener.addEnergyRenderer(event.getChangeID(),
			                  	   createThrusterEffect((ThrusterChangeEvent) event, renderer));
    }

    protected void setAntiTorque (boolean antitorque) {
        antiTorque = antitorque;
    }

    protected void setAntiTorqueDefault (boolean antitorqueDefault) {
        antiTorqueDefault = antitorqueDefault;
    }

    public boolean hasAntiTorque() {
        return antiTorque;
    }

    public boolean getAntiTorqueDefault () {
        return antiTorqueDefault;
    }

    public EnergyRenderer createThrusterEffect(ThrusterChangeEvent intensityEvent, ModuleRenderer mRend) {
        VentArchetype va = (VentArchetype) getVent().getFixtureArchetype();
        MountPoint mp = getVent().getMountPoint();
        // The mount offset is rotated by the negative combined azimuth and then shifted to the
        // renderer location, so the exhaust sits on the drawn module.
        double az = mp.getAzimuth() + mRend.getPosition().getAzimuth();
        Coords loc = getMountPointCoords(mp).getMutable();
        loc.rotateBy(-az);
        loc.add(mRend.getPosition().getLocation());
        short vr = va.getDiameter();
        Position pos = new Position(loc, az);
        // The event's percent intensity is passed straight to the renderer.
        return new ExhaustRenderer(pos, vr, length, spread, intensityEvent.getIntensity(), color);
    }

    protected void setMaxThrust(float maxThrust) {
        this.maxThrust = maxThrust;
    }

    public float getMaxThrust() {
        return maxThrust;
    }

    protected void setLength(int length) {
        this.length = length;
    }

    protected void setSpread(int spread) {
        this.spread = spread;
    }

    protected void setColor(Color color) {
        this.color = color;
    }

    public Driver getDefaultDriver() {
        return new DefaultPropulsionDriver();
    }

    public List getStatList() {
        // Adds to the parent's list: max thrust, then anti-torque availability.
        List stats = super.getStatList();
        stats.add(new ModuleStat(decodeString(""), Float.toString(getMaxThrust()), decodeString("")));
        stats.add(new ModuleStat(decodeString(""), new Boolean(hasAntiTorque()).toString()));
        return stats;
    }
    
    /**
	 * Decodes a string obfuscated by XOR with a key that cycles through five values.
	 */
	private static String decodeString(String s) {
		char[] bytes = s.toCharArray();
		// Same cycling XOR by index mod 5 with its own keys; empty input returns before the
		// do-while.
		if (bytes.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0: key = 127; break;
			case 1: key = 123; break;
			case 2: key = 21; break;
			case 3: key = 82; break;
			default: key = 2; break;
			}
			bytes[i] = (char) (bytes[i] ^ key);
			i++;
		} while (i < bytes.length);
		
		return new String(bytes);
	}
	
}
