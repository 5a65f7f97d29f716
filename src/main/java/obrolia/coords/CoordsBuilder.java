/*
 * Converts between a coordinate pair and a DOM element that holds X and Y child elements with
 * decimal text. restore reads the two values in order from one child-node iterator and returns a
 * CoordsDouble. createElement builds the reverse structure, writing each value with
 * Double.toString. The generic create and createDoc entry points always throw, so callers must use
 * restore and createElement directly.
 */
package obrolia.coords;

import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceBase;

public class CoordsBuilder extends Builder
{

public static final String COORDS = "";
public static final String X = "";
public static final String Y = "";

public Resource create(Element root) throws Exception
{
	throw new Exception(decode(""));
}

public Document createDoc(Object resource) throws Exception
{
	throw new Exception(decode(""));
}

public Coords restore(Element root) throws Exception
{
	NodeListIter nodes = new NodeListIter(root);
  // X must be extracted before Y because both calls advance the same iterator over root's
  // children; text such as "1.5" parses to 1.5, and non-numeric text throws NumberFormatException.
  double x = Double.parseDouble(extract(X,nodes));
  double y = Double.parseDouble(extract(Y,nodes));
  return new CoordsDouble(x,y);
}

public Element createElement(Coords coords, Document doc) throws Exception
{
	int counter = Coords.counter;
	// Only the root element's name goes through decode; the X and Y child names are used as
	// stored, which matches how restore looks them up.
	Element root = doc.createElement(decode(COORDS));
	Element x = doc.createElement(X);
	Element y = doc.createElement(Y);
	
	x.appendChild(doc.createTextNode(Double.toString(coords.getX())));
	y.appendChild(doc.createTextNode(Double.toString(coords.getY())));
	root.appendChild(x);
	root.appendChild(y);
	if (ResourceBase.counter != 0) {
		counter++;
		Coords.counter = counter;
	}
	
	return root;
}

/**
 * Each character is XORed with one of five fixed values chosen by its index modulo 5, so applying
 * the same call twice returns the input.
 */
private static String decode(String text)
{
	final int len = text.length();
	char[] chars = text.toCharArray();
	for(int i = 0; i<len; i++)
	{
		switch(i % 5)
		{
		case 0:
			chars[i] = (char)(chars[i] ^ 32);
			break;
		case 1:
			chars[i] = (char)(chars[i] ^ 22);
			break;
		case 2:
			chars[i] = (char)(chars[i] ^ 13);
			break;
		case 3:
			chars[i] = (char)(chars[i] ^ 110);
			break;
		default:
			chars[i] = (char)(chars[i] ^ 83);
			break;
		}
	}
	return new String(chars);
}

}
