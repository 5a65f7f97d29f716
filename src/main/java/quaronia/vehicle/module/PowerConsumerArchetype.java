/*
 * Base archetype for fixtures that draw power. It stores a maximum consumption, set only by
 * subclasses, and adds that figure to the stat list inherited from the parent archetype.
 */
package quaronia.vehicle.module;

import java.util.List;

public abstract class PowerConsumerArchetype extends ModFixArchetype
{
	/**
	 * Stays 0 until a subclass calls setMaxPowerConsumption.
	 */
	private int maxPowerConsumption;
	
	public int getMaxPowerConsumption()
	{
		return maxPowerConsumption;
	}
	
	protected void setMaxPowerConsumption(int maxPowerConsumption)
	{
		this.maxPowerConsumption = maxPowerConsumption;
	}

	public List getStatList()
	{
		// Adds to the list returned by the superclass instead of copying it, so that list must
		// accept additions; the power stat comes after the parent's stats.
		List stats = super.getStatList();
		
		stats.add(new ModuleStat(applyMask(""), 
							 Integer.toString(getMaxPowerConsumption())));
		
		return stats;
	}

	
	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x70; break;
				case 1: key = 0x48; break;
				case 2: key = 0x1E; break;
				case 3: key = 0x3F; break;
				default: key = 0x6B;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
