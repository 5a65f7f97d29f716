/*
 * Builds a VentArchetype from an XML element. The inherited fixture parsing and the diameter
 * lookup share one NodeListIter over the element's children. The diameter text is then parsed into
 * a short and stored on the result.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class VentArchetypeBuilder extends FixtureArchetypeBuilder {
    public static final String DIAMETER = "";

    public Resource create(Element element) throws Exception {
        VentArchetype result = new VentArchetype();
        NodeListIter iter = new NodeListIter(element);
        // The same iterator goes to the fixture parser and then to the diameter extract, so these
        // two reads must stay in this order.
        super.create(element, result, iter);

        String diameterStr = extract(decodeString20(""), iter);

        // Short.parseShort throws NumberFormatException for non-numeric text or values outside
        // -32768 to 32767, such as 40000, and the exception leaves create.
        result.setDiameter(Short.parseShort(diameterStr));

        return result;
    }

    private static String decodeString20(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        if (len == 0) return "";
        int i = 0;
        // XOR each character with a key that cycles every five positions
        do {
            char ch = chars[i];
            // The key cycles with the index: index 7 gives remainder 2 and key 56.
            int remainder = i % 5;
            int toEncrypt;
            switch (remainder) {
                case 0:
                    toEncrypt = 113;
                    break;
                case 1:
                    toEncrypt = 107;
                    break;
                case 2:
                    toEncrypt = 56;
                    break;
                case 3:
                    toEncrypt = 58;
                    break;
                default:
                    toEncrypt = 20;
            }
            chars[i] = (char) (ch ^ toEncrypt);
            i++;
        } while (i < len);
        return new String(chars);
    }
}
