/*
 * Stores a plant's maximum output and capacity, which the builder sets. Only the maximum output is
 * added to the archetype's stat list; capacity is not shown there.
 */
package quaronia.vehicle.module;

import java.util.List;

/**
 * A ModuleArchetype for PowerPlant archetypes.
 */
public class PowerPlantArchetype extends ModFixArchetype {

	/**
	 * The maximum power output at zero damage.
	 */
	private int maxPower;
	
	/**
	 * The capacity.
	 */
	private int capacity;
	
	protected void setMaxPower( int m ) {
		maxPower = m;
	}
	
	protected void setCapacity( int m ) {
		capacity = m;
	}
	
	public int getMaxPower() {
		return maxPower;
	}
	
	public int getCapacity() {
		return capacity;
	}
	
	public List getStatList() {
		// The parent's stats come first and the max-power entry is appended after them.
		List list = super.getStatList();
		list.add( new ModuleStat( decode(""), Integer.toString( getMaxPower() ) ) );
		return list;
	}

	/**
	 * XORs each character with one of five fixed values, chosen by its position modulo 5.
	 */
	private static String decode(final String a) {
		char[] b = a.toCharArray();
		for (int i = 0, ii = b.length; i < ii; i++)
			switch (i % 5) {
			case 0:
				b[i] ^= 0x6E;
				break;
			case 1:
				b[i] ^= 0x4;
				break;
			case 2:
				b[i] ^= 0x1C;
				break;
			case 3:
				b[i] ^= 0x13;
				break;
			default:
				b[i] ^= 0x30;
				break;
			}
		return new String(b);
	}
}
