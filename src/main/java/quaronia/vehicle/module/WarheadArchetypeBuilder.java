/*
 * Parses a warhead archetype from XML. It skips children up to a named one, then goes into a
 * properties element to read shock and then radius. Finally it hands the whole element to
 * parseArchetype for the inherited fields. createWarhead takes an archetype made by the caller, so
 * a subtype instance can be filled the same way.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class WarheadArchetypeBuilder extends ModFixArchetypeBuilder {
    public static final String WARHEAD = "";
    public static final String SHOCK = "";
    public static final String RADIUS = "";

    public Resource create(Element element) throws Exception {
        return createWarhead(new WarheadArchetype(), element);
    }

    public Resource createWarhead(WarheadArchetype result, Element element) throws Exception {
        NodeListIter nIter = new NodeListIter(element);
        skipUntil(decodeString21(""), nIter);
        Element propertiesElement = extractElement(decodeString21(""), nIter);

        NodeListIter propIter = new NodeListIter(propertiesElement);

        // Shock is read before radius from the same properties iterator; a value that is not a
        // valid int or double throws, and the build stops.
        result.setShock(Integer.parseInt(extract(decodeString21(""), propIter)));
        result.setRadius(Double.parseDouble(extract(decodeString21(""), propIter)));


        return parseArchetype(result, element);
    }
    private static String decodeString21(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        if (len == 0) return "";
        int i = 0;
        // XOR each character with a key that cycles every five positions
        do {
            char current = chars[i];
            // The mask is chosen by index mod 5: index 3 uses 1, and index 9 gives 4 and uses 33.
            int selector = i % 5;
            int mask;
            switch (selector) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 1;
                    break;
                default:
                    mask = 33;
            }
            chars[i] = (char) (current ^ mask);
            i++;
        } while (i < len);
        return new String(chars);
    }
}
