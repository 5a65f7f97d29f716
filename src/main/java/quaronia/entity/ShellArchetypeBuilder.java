/*
 * Builds a ShellArchetype from an XML element by parsing six numeric fields in a fixed order, and
 * works in that direction only: createDoc always throws, so archetypes can be read from documents
 * but not written back. Field names passed to extract go through decodeString8, which XORs each
 * character with a key chosen by its position.
 */
package quaronia.entity;

import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;

public class ShellArchetypeBuilder extends ProjectileArchetypeBuilder
{
  public static final String SHOCK = "";
  public static final String RADIUS = "";
  public static final String SHOCK_RADIUS = "";
  public static final String COLOR = "";

  /**
   * Each value is parsed directly from the extracted text, so a missing or malformed field leaves
   * create as an exception rather than falling back to a default. Color is read as hexadecimal, so
   * "ff0000" becomes 16711680.
   */
  public Resource create (Element element) throws Exception {
    boolean locked = Entity.observersLocked;

    ShellArchetype archetype = new ShellArchetype();
    NodeListIter iter = new NodeListIter(element) ;
    archetype.setMass(Double.parseDouble(extract(decodeString8(""),iter)));
    archetype.setTimeToLive(Integer.parseInt(extract(decodeString8(""),iter)));
    archetype.setRadius(Double.parseDouble(extract(decodeString8(""),iter)));
    archetype.setColor(Integer.parseInt(extract(decodeString8(""),iter),16));
    archetype.setShock(Integer.parseInt(extract(decodeString8(""),iter)));
    archetype.setShockRadius(Double.parseDouble(extract(decodeString8(""),iter)));
    if (locked) {
      ResourceBase.activeListenerCount = ResourceBase.activeListenerCount + 1;

    }
    return archetype;


  }

  public Document createDoc (Object source) {
    throw new UnsupportedOperationException(decodeString8(""))    ;



  }
  /**
   * Decodes an XOR-obfuscated string literal.
   *
   * @param encoded The obfuscated String
   * @return The decoded String
   */
  private static   String decodeString8 (String encoded)  {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    // The early return is needed because the do-while body always runs at least once and would
    // read chars[0] of an empty array.
    if (length == 0) return "";
    int index = 0;

    do {
      int key;
      // The key repeats every five characters, and index 4 falls through to the default '/' value.
      // Because XOR is its own inverse, applying this twice gives back the input.
      switch (index%5) {
      case 1:
        key = 110 ;
        break;
      case 0:
        key = 50 ;
        break;
      default:
        key = (int)('/');
        break;
      case 3:
        key = 1 ;
        break;
      case 2:
        key = 115 ;
        break;
      }
      chars[index] = ((char)(chars[index] ^ key));
      ++index;
    } while (index < length);

    return new String(chars);
  }
}
