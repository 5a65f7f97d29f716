/*
 * Base for builders that convert a Region to and from a DOM element. createElement writes one
 * element that carries the builder's own class name, plus one child per curve built through
 * RegionCurveBuilder. findBuilder reads that class name back to instantiate the matching builder,
 * whose restore fills a region with curves taken from the element's children. The generic create
 * and createDoc entry points always throw.
 */
package quaronia.environment;

import quaronia.util.NodeListIter;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;

public abstract class RegionBuilder extends Builder {
    public static final String REGION = "";
    
    public Resource create(Element element) throws Exception {
	throw new Exception(decodeString(""));
    }
    
    public Document createDoc(Object obj) throws Exception {
	throw new Exception(decodeString(""));
    }
    
    /**
     * Instantiates the named class through its no-argument constructor. A name that does not
     * resolve to a RegionBuilder subclass fails with a reflection exception or a
     * ClassCastException.
     */
    public static RegionBuilder findBuilder(Element e)
	    throws Exception {
	String builderName = e.getAttribute(decodeString(""));
	
	return (RegionBuilder)Class.forName(builderName).newInstance();
    }
    
    public abstract Region restore(Element e) throws Exception;
    
    /**
     * Each pass takes the next element through extractElement from the shared iterator, so curves
     * are added in the order they are taken. The passed region is filled in place and then
     * returned.
     */
    public Region restore(Region region, Element e) throws Exception {
	NodeListIter iter = new NodeListIter(e);
	RegionCurve curve;
	RegionCurveBuilder builder = new RegionCurveBuilder();
	
	while (iter.hasNext()) {
	    Element elem = extractElement(decodeString(""), iter);
	    
	    curve = (RegionCurve)builder.restore(elem);
	    
	    region.addRegionCurve(curve);
	}
	
	return region;
    }
    
    public Element createElement(Region region, Document doc)
	    throws Exception {
	Element elem = doc.createElement(decodeString(""));
	Iterator iter;
	RegionCurve curve;
	
	// Records the concrete subclass rather than RegionBuilder, so findBuilder later recreates the
	// same builder type.
	elem.setAttribute(decodeString(""), this.getClass().getName());
	
	RegionCurveBuilder builder = new RegionCurveBuilder();
	
	for (iter = region.getCurveIterator(); iter.hasNext();) {
	    curve = (RegionCurve)iter.next();
	    
	    elem.appendChild(builder.createElement(curve, doc));
	}
	
	return elem;
    }
    
    /**
     * Same scheme as the other decodeString methods but with its own five keys: index 5 gives 5 %
     * 5 = 0 and key 121.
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
		key = 121;
		break;
	    case 1:
		key = 90;
		break;
	    case 2:
		key = 111;
		break;
	    case 3:
		key = 49;
		break;
	    default:
		key = 81;
		break;
	    }
	    
	    chars[cnt] ^= key;
	    ++cnt;
	} while (cnt < passes);
	
	return new String(chars);
    }
}
