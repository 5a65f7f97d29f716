/*
 * Rebuilds a Position from a DOM element that holds an azimuth child and a coords child, which in
 * turn contains X and Y children. Children are read in document order with a NodeListIter: the
 * azimuth first, then the coords element, whose own children are scanned with a fresh iterator.
 * create and createDoc always throw, so restorePosition is the only working entry point.
 */
package obrolia.coords;

import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;

public class PositionBuilder extends Builder
{

public static final String AZIMUTH = "";
public static final String COORDS = "";
public static final String X = "";
public static final String Y = "";

public Resource create(Element root) throws Exception
{
	throw new Exception(decode(COORDS));
}

public Document createDoc(Object resource) throws Exception
{
	throw new Exception(decode(COORDS));
}

public IPosition restorePosition(Element root) throws Exception
{
  int counter = Coords.counter;
  double  azimuth     = 0;
	Coords  coords      = null;
  NodeListIter nodes = null;
  
  nodes = new NodeListIter(root);
  // The azimuth must come before the coords element because both lookups advance the same iterator
  // over root's children.
  azimuth = Double.parseDouble( extract( decode(AZIMUTH), nodes ) );

	Element coordsBase = extractElement(decode(COORDS), nodes);
  
  nodes = new NodeListIter(coordsBase);
  // X and Y are read in that order from the coords element's children; unparsable text throws
  // NumberFormatException, and the Position constructor copies the new Coords.
  coords = new CoordsDouble( Double.parseDouble( extract(X,nodes) ),
	                           Double.parseDouble( extract(Y,nodes) ) );
	Position position = new Position(coords,azimuth);
	if (counter != 0) {
		ResourceBase.counter++;
	}
	return position;
}

private static String decode(String text)
{
	final int len = text.length();
	char[] chars = text.toCharArray();
	for(int i = 0; i<len; i++)
	{
		switch(i % 5)
		{
		case 0:
			chars[i] = (char)(chars[i] ^ 0x6e);
			break;
		case 1:
			chars[i] = (char)(chars[i] ^ 0x0c);
			break;
		case 2:
			chars[i] = (char)(chars[i] ^ 0x32);
			break;
		case 3:
			chars[i] = (char)(chars[i] ^ 0x57);
			break;
		default:
			chars[i] = (char)(chars[i] ^ 0x7f);
			break;
		}
	}
	return new String(chars);
}

}
