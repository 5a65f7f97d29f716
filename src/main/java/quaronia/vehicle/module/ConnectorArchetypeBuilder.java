/*
 * Shared reader for connector archetype XML. create fills type, sex and width from consecutive
 * named children, using an iterator that the subclass supplies and keeps using afterwards. Sex
 * text is matched case-insensitively against three names and mapped to the MALE, FEMALE or BOTH
 * masks, and any other text throws with that text in the message. createDoc always throws
 * NotImplemented, so an archetype cannot be written back to a document.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;
import quaronia.util.NotImplemented;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class ConnectorArchetypeBuilder extends ArchetypeBuilder
{

	public ConnectorArchetypeBuilder()
	{
	}

	public void create(Element element, ConnectorArchetype connectorarchetype, NodeListIter nodelistiter) throws Exception
	{
		connectorarchetype.setType(extract(decryptString(""), nodelistiter));
		connectorarchetype.setSex(parseSex(extract(decryptString(""), nodelistiter)));
		// Width is trimmed and then parsed as a short, and non-numeric or out-of-range text throws
		// NumberFormatException.
		connectorarchetype.setWidth(Short.parseShort(extract(decryptString(""), nodelistiter).trim()));
	}

	public Document createDoc(Object obj) throws Exception
	{
		throw new NotImplemented(this, decryptString(""));
	}

	private short parseSex(String s) throws Exception
	{
		if(decryptString("").equalsIgnoreCase(s))
			return ConnectorArchetype.MALE;
		if(decryptString("").equalsIgnoreCase(s))
			return ConnectorArchetype.FEMALE;
		if(decryptString("").equalsIgnoreCase(s))
			return ConnectorArchetype.BOTH;
		else
			throw new Exception((new StringBuffer()).append(decryptString("")).append(s).toString());
	}

	public static final String TYPE = "";

	public static final String SEX = "";

	public static final String WIDTH = "";

	public static final String MALE = "";

	public static final String FEMALE = "";

	public static final String BOTH = "";

// XOR-decodes an encoded string literal
private static String decryptString(String s) {
    char[] c = s.toCharArray();
    for (int i = 0, j = c.length; i < j; i++) {
        int k;
        switch (i % 5) {
         case 0:
             k = 54;
             break;
         case 1:
             k = 99;
             break;
         case 2:
             k = 79;
             break;
         case 3:
             k = 84;
             break;
         default:
             // The last key, written as 8*15+3, is 123.
             k = 8*15+3;
             break;
        }
        c[i] = (char) (c[i] ^ k);
    }
    return new String(c);
}
}
