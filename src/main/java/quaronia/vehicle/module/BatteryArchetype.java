/*
 * Power-plant archetype that adds a storage capacity, which is appended as one extra entry to the
 * inherited stat list.
 */
package quaronia.vehicle.module;

import java.util.List;

public class BatteryArchetype extends PowerPlantArchetype {
	
	private int capacity;
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	public int getCapacity() {
		return capacity;
	}
	
	public List getStatList() {
    // The superclass list is extended in place, so the capacity stat comes after the inherited
    // stats.
    List list = super.getStatList();
    list.add(new ModuleStat(xorDecode(""),Integer.toString(getCapacity())));
		return list;
	}
  
  private static String xorDecode(final String s)
  {
    char[] array = s.toCharArray();
    for(int i = 0, n = array.length; i < n; i++)
    {
      switch(i % 5)
      {
        case 0:
          array[i] ^= 0x59;
          break;
        case 1:
          array[i] ^= 0x17;
          break;
        case 2:
          array[i] ^= 0xA;
          break;
        case 3:
          array[i] ^= 0x55;
          break;
        default:
          array[i] ^= 0x2A;
      }
    }
    
    return new String(array);
  }
}
