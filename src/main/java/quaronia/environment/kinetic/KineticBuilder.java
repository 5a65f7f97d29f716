/*
 * Restores an IPosition from an XML element by reading an angular velocity in radians and then a
 * nested coordinates element through one child-node iterator, and joins them into a Position. The
 * create and createDoc methods throw on every call, so this builder only restores. Strings handed
 * to the reads and to the exception messages first pass through decodeString.
 */
package quaronia.environment.kinetic;

import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.Coords;
import obrolia.coords.CoordsBuilder;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;

/**
 * KineticBuilder. Restores kinetic positions from a Document Object Model tree.
 *
 */
public class KineticBuilder extends Builder {
    // *** Constants *************************************************************************************

    public static final String KINETIC = "";
    public static final String ANGULAR_VELOCITY = "";

    // *** Variables *************************************************************************************

    private CoordsBuilder coordsBuilder = new CoordsBuilder();

    // *** Building **************************************************************************************

    /**
     * Restore.
     *
     * @param node The XML token
     */
    public IPosition restore(Element node) throws Exception {
        NodeListIter nodeIter = new NodeListIter(node);
        // Double.parseDouble throws NumberFormatException on text that is not a number, which
        // aborts the restore.
        double angularVelocityInRad = Double.parseDouble(extract(decodeString(""), nodeIter));
        Coords coords = coordsBuilder.restore(extractElement(decodeString(""), nodeIter));

        // The cast needs the coords builder to return a CoordsDouble; any other Coords type raises
        // ClassCastException.
        Position pos = new Position( (CoordsDouble)coords, angularVelocityInRad);

        if (Force.constructionCount != 0) ++ResourceBase.activeListenerCount;

        return pos;
    }

    /**
    * create.
    */
    public Resource create(Element node) throws Exception {
        throw new Exception(decodeString(""));
    }

    /**
    * createDoc.
    */
    public Document createDoc(Object element) throws Exception {
       throw new Exception(decodeString(""));
    }

    // XOR each character with a repeating five-value key
    private static String decodeString(String s) {
        // toCharArray gives a new array, so the XOR below never alters the argument; XOR undoes
        // itself, so applying the method twice returns the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Without this return the do-while would read chars[0] of an empty array and throw.
        if (length == 0) return "";
        int i = 0;

        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < length);

        return new String(chars);
    }
}
