/*
 * Builds a thruster archetype from an XML element. It skips to the thruster child and reads max
 * thrust from it. Next it reads an anti-torque sub-element holding availability and default flags.
 * Then it reads a second sub-element holding exhaust length, spread and a hex colour. Last, it
 * passes the whole element to the shared emitter parser.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import java.awt.Color;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class ThrusterArchetypeBuilder extends EmitterArchetypeBuilder {
    
	public static final String THRUSTER = "";
    
    public static final String MAX_THRUST = "";

    public static final String EMISSION = "";

    public static final String LENGH = "";

    public static final String SPREAD = "";

    public static final String COLOR = "";

    public static final String ANTI_TORQUE = "";
    
    public static final String ANTI_TORQUE_AVAIL = "";
    
    public static final String ANTI_TORQUE_DEFAULT = "";

    public Resource create(Element e) throws Exception {
        ThrusterArchetype arch = new ThrusterArchetype();
        NodeListIter it = new NodeListIter(e);
		// The iterator is left just before the thruster child, so the following next call returns
		// it.
		skipUntil(decodeString(""), it);

		NodeListIter thrusterEl = new NodeListIter((Element) it.next());
		arch.setMaxThrust(Float.parseFloat(extract(decodeString(""), thrusterEl)));

		// Anti-Torque
		Element atElement = extractElement(decodeString(""), thrusterEl);
		NodeListIter atIt = new NodeListIter(atElement);
		
		// Any text other than the expected keyword, compared ignoring case, turns the flag off.
		if (extract(decodeString(""), atIt).equalsIgnoreCase(decodeString(""))) {
			arch.setAntiTorque(true);
		} else {
			arch.setAntiTorque(false);
		}
		
		if (extract(decodeString(""),
				atIt).equalsIgnoreCase(decodeString(""))) {
			arch.setAntiTorqueDefault(true);
		} else {
			arch.setAntiTorqueDefault(false);
		}

		Element rpElement = extractElement(decodeString(""), thrusterEl);
		NodeListIter rpIt = new NodeListIter(rpElement);
		
		// A non-numeric length or spread throws NumberFormatException out of create.
		arch.setLength(Integer.parseInt(extract(decodeString(""), rpIt)));
		arch.setSpread(Integer.parseInt(extract(decodeString(""), rpIt)));
		
		String colorString = extract( decodeString(""), rpIt );		
		// Parsed in base 16: for example ff8000 gives red 255, green 128, blue 0, and this Color
		// constructor makes it opaque.
		arch.setColor(new Color(Integer.valueOf(colorString, 16).intValue()));
		
        // The common emitter fields are parsed last, from the original element.
        return parseArchetype(arch, e);
    }
    
    /**
     * Decodes a string obfuscated by XOR with a key that cycles through five values.
     */
    private static String decodeString(String s){
    	char[] bytes = s.toCharArray();
    	// Empty input returns before the do-while; each char is XORed per case by its index mod 5,
    	// and the result is built with a StringBuilder.
    	if (bytes.length == 0) return "";
    	int i = 0;
    	do
    	{	
    		switch (i % 5) {
    			case 0:
    				bytes[i] = (char) (bytes[i] ^ 1);
    				break;
    			case 1:
    				bytes[i] = (char) (bytes[i] ^ 76);
    				break;
    			case 2:
    				bytes[i] = (char) (bytes[i] ^ 2);
    				break;
    			case 3:
    				bytes[i] = (char) (bytes[i] ^ 90);
    				break;
    			default:
    				bytes[i] = (char) (bytes[i] ^ 46);
    		} 
    		i++;
    	} while (i < bytes.length);
    	StringBuilder decodedValue = new StringBuilder();
    	decodedValue.append(bytes);
    	return decodedValue.toString();
    }
    
}
