/*
 * Builds a ConduitArchetype from an XML element. The connector builder first reads type, sex and
 * width through one shared iterator, then this class reads the length with that same iterator.
 * Passing the iterator on lets the length read continue after the connector fields.
 */
package quaronia.vehicle.module;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class ConduitArchetypeBuilder extends ConnectorArchetypeBuilder
{

	public ConduitArchetypeBuilder()
	{
	}

	public Resource create(Element element) throws Exception
	{
		ConduitArchetype conduitarchetype = new ConduitArchetype();
		NodeListIter nodelistiter = new NodeListIter(element);
		super.create(element, conduitarchetype, nodelistiter);
		// trim allows whitespace around the number. Non-numeric text or a value outside the short
		// range makes parseShort throw NumberFormatException.
		conduitarchetype.setLength(Short.parseShort(extract(decryptString2(""), nodelistiter).trim()));
		return conduitarchetype;
	}

	public static final String LENGTH = "";

	// XOR-decodes an encoded string literal
	private static String decryptString2(String s)
	{
	    char[] c = s.toCharArray();
	    for (int i = 0, j = c.length; i < j; i++)
	    {
	        int k;
	        switch (i % 5)
	        {
	         case 0:
	             k = 44;
	             break;
	         case 1:
	             k = 59;
	             break;
	         case 2:
	             k = 49;
	             break;
	         case 3:
	             k = 50;
	             break;
	         default:
	             k = 20;
	             break;
	        }
	        c[i] = (char) (c[i] ^ k);
	    }
	    return new String(c);
	}    
}
