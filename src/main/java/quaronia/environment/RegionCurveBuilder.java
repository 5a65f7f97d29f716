/*
 * Converts a RegionCurve to and from a DOM element holding three coordinate children, delegating
 * each point to CoordsBuilder. createElement writes the start, end and control points in that
 * order, and restore reads them back in the same order, so the two methods must change together.
 * The generic create and createDoc entry points always throw.
 */
package quaronia.environment;

import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.Coords;
import obrolia.coords.CoordsBuilder;
import obrolia.resource.Builder;
import obrolia.resource.Resource;

public class RegionCurveBuilder extends Builder {
    public static final String CURVE = "";
    
    public Resource create(Element e) throws Exception {
	throw new Exception(decodeString(""));
    }
    
    public Document createDoc(Object o) throws Exception {
	throw new Exception(decodeString(""));
    }
    
    public RegionCurve restore(Element e) throws Exception
    {
	NodeListIter iter = new NodeListIter(e);
	Coords start, end, cp;
	CoordsBuilder cb = new CoordsBuilder();
	
	// The three extractElement calls share one iterator, so their results are taken as start, end
	// and control in the order createElement wrote them.
	start = cb.restore(extractElement(decodeString(""), iter));
	end = cb.restore(extractElement(decodeString(""), iter));
	cp = cb.restore(extractElement(decodeString(""), iter));
	
	// Arguments follow the constructor's start, end, control order, not the order of the local
	// declarations.
	return new RegionCurve(start, end, cp);
    }
    
    public Element createElement(RegionCurve rc, Document doc)
	    throws Exception {
	CoordsBuilder cb = new CoordsBuilder();
	Element elem = doc.createElement(decodeString(""));
	Element coords;
	
	coords = cb.createElement(rc.startPoint, doc);
	elem.appendChild(coords);
	
	coords = cb.createElement(rc.endPoint, doc);
	elem.appendChild(coords);

	coords = cb.createElement(rc.controlPoint, doc);
	elem.appendChild(coords);

	return elem;
    }
    
    /**
     * Keys cycle with the index modulo 5; for example index 3 gets key 127.
     */
    private static String decodeString(String in) {
	char chars[] = in.toCharArray();
	int passes = chars.length;
	if (passes == 0) return "";
	int cnt = 0;
	
	do {
	    int key = 0;
	    
	    switch (cnt % 5) {
	    case 0:
		key = 62;
		break;
	    case 1:
		key = 121;
		break;
	    case 2:
		key = 88;
		break;
	    case 3:
		key = 127;
		break;
	    default:
		key = 1;
		break;
	    }
	    
	    chars[cnt] ^= key;
	    ++cnt;
	} while (cnt < passes);
	
	return new String(chars);
    }
}
