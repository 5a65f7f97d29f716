/*
 * Builds a PowerPlantArchetype from an XML element. It skips among the element's children to a
 * marker child and reads the maximum output and capacity as integers from that child's children.
 * Then parseArchetype fills in the shared archetype fields from the whole element.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

/**
 * A builder that constructs PowerPlantArchetypes from XML.
 */
public class PowerPlantArchetypeBuilder extends ModFixArchetypeBuilder {

	public static final String POWER_PLANT = "";
	public static final String MAX_OUTPUT = "";
	public static final String CAPACITY = "";
	
	public Resource create( Element element ) throws Exception {
		NodeListIter nli = new NodeListIter( element );
		
		PowerPlantArchetype ppa = new PowerPlantArchetype();
		
		skipUntil( decode(""), nli );
		
		// The node after the skip is cast to Element, so it must be an element node.
		NodeListIter inli = new NodeListIter( (Element)nli.next() );
		
		// parseInt throws NumberFormatException on non-integer text, which aborts create.
		ppa.setMaxPower( Integer.parseInt( extract( decode(""), inli ) ) );
		ppa.setCapacity( Integer.parseInt( extract( decode(""), inli ) ) );
		
		return parseArchetype( ppa, element );
	}

	private static String decode(final String a) {
		char[] b = a.toCharArray();
		for (int i = 0, ii = b.length; i < ii; i++)
			switch (i % 5) {
			case 0:
				b[i] ^= 0x74;
				break;
			case 1:
				b[i] ^= 0x4;
				break;
			case 2:
				b[i] ^= 0x1B;
				break;
			case 3:
				b[i] ^= 0x6A;
				break;
			default:
				b[i] ^= 0x46;
				break;
			}
		return new String(b);
	}
}
