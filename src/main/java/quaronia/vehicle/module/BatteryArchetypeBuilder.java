/*
 * Builds a BatteryArchetype from an XML element. It skips ahead to a child element, reads first
 * the maximum power and then the capacity from that element's children, and hands the archetype to
 * parseArchetype for the shared fields.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class BatteryArchetypeBuilder extends PowerPlantArchetypeBuilder {
	public static final String CAPACITY = "";
  
  public Resource create(Element element) throws Exception {
		NodeListIter itr = new NodeListIter(element);
    BatteryArchetype batteryArchetype = new BatteryArchetype();
		
    this.skipUntil(xorDecode(""), itr);
		// next() is cast to Element, so the child reached after skipUntil must be an element;
		// Integer.parseInt throws NumberFormatException on non-numeric text.
		NodeListIter unitItr = new NodeListIter((Element)itr.next());
		batteryArchetype.setMaxPower(Integer.parseInt(extract(xorDecode(""), unitItr)));
		batteryArchetype.setCapacity(Integer.parseInt(extract(xorDecode(""), unitItr)));
		return parseArchetype(batteryArchetype, element);
	}
  
  private static String xorDecode(final String s)
  {
    char[] array = s.toCharArray();
    for(int i = 0, n = array.length; i < n; i++)
    {
      switch(i % 5)
      {
        case 0:
          array[i] ^= 0x39;
          break;
        case 1:
          array[i] ^= 0x29;
          break;
        case 2:
          array[i] ^= 0x37;
          break;
        case 3:
          array[i] ^= 0xC;
          break;
        default:
          array[i] ^= 0x10;
      }
    }
    
    return new String(array);
  }
}
