/*
 * Converts segment hulls to and from XML. create(Element) reads each point child's x and y text
 * into a SegmentVertexLinkedList and wraps that list in a SegmentHull. The static create(List)
 * builds a hull the same way from Coords objects. createDoc writes one point element per vertex, x
 * before y, starting at the list head. Some element names pass through unmaskString before use.
 */
package quaronia.environment.shape;

import quaronia.tool.xml.XMLUtil;
import quaronia.util.NodeListIter;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.Builder;
import obrolia.resource.Resource;

public class SegmentHullBuilder
    extends Builder
{
    public static final String HULL = "";
    public static final String POINT = "";
    public static final String X = "";
    public static final String Y = "";

    /* (non-Javadoc)@see obrolia.resource.Builder#create(org.w3c.dom.Element) */
    public Resource create( Element resourceElement ) throws Exception
    {
      // Vertices are appended in document order, so the hull's vertex order follows the order of
      // the point elements.
      SegmentVertexLinkedList linkedList = new SegmentVertexLinkedList();
      
      NodeListIter childElements = new NodeListIter(resourceElement);
      while( childElements.hasNext() )
      {
          Element pointElement = extractElement(unmaskString(POINT), childElements);
          NodeListIter pointInfo = new NodeListIter(pointElement);
          // parseDouble throws NumberFormatException on non-numeric text; it escapes through the
          // throws clause and no hull is returned.
          double x = Double.parseDouble(extract(X, pointInfo));
          double y = Double.parseDouble(extract(Y, pointInfo));
          linkedList.append( new CoordsDouble(x, y) );
      }
      
      return new SegmentHull( linkedList );
    }
    
    /**
     * @param coordsList
     * @return Constructed SegmentHull
     */
    public static SegmentHull create( List coordsList )
    {
        // Each element must be a Coords, or the cast throws ClassCastException. The references
        // themselves are stored, so later changes to them show in the hull. An empty list gives a
        // hull with no vertices.
        Iterator items = coordsList.iterator();
        SegmentVertexLinkedList linkedList = new SegmentVertexLinkedList();
        
        while( items.hasNext() )
        {
            Coords point = (Coords)items.next();
            linkedList.append( point );
        }
        
        return new SegmentHull( linkedList );
    }

    /**
     * Creates a Document representing the given SegmentHull's data.
     * 
     * 
     * @see obrolia.resource.Builder#createDoc(java.lang.Object)
     */
    public Document createDoc( Object resource ) throws Exception
    {
        SegmentHull hull = (SegmentHull)resource;
        
        Document doc = XMLUtil.createDocument();
        Element root = doc.createElement(unmaskString(HULL));
        root.setAttribute(unmaskString(""), hull.getClass().getName());
        doc.appendChild(root);
        
        // The iterator yields copies of the Coords starting at the list head. Double.toString
        // output parses back to the same double, so create rebuilds these coordinates exactly.
        Iterator coordsIter = hull.getCoordsIterator();
        while( coordsIter.hasNext() )
        {
            Coords point = (Coords)coordsIter.next();
            Element pointElement = doc.createElement(unmaskString(POINT));
            Element xElement = doc.createElement(X);
            Element yElement = doc.createElement(Y);
            xElement.appendChild(doc.createTextNode( Double.toString(point.getX())) );
            yElement.appendChild(doc.createTextNode( Double.toString(point.getY())) );
            pointElement.appendChild(xElement);
            pointElement.appendChild(yElement);
            root.appendChild(pointElement);
        }
        return doc;
    }

    /**
     * XORs each character with one of five values, picked by its index modulo 5. XOR undoes
     * itself, so calling this twice returns the input.
     */
    private static String unmaskString( String str )
    {
        int putCycle = 5;
        char[] chars = str.toCharArray();
        int L = chars.length;
        for(int i = 0; i < L; i++)
        {
            int putBase;
            switch( i % putCycle )
            {
                case 0:
                    putBase = 54;
                    break;
                case 1:
                    putBase = 22;
                    break;
                case 2:
                    putBase = 41;
                    break;
                case 3:
                    putBase = 103;
                    break;
                default:
                    putBase = 26;
                    break;
            }
            chars[i] ^= putBase;
        }
        return new String(chars);
    }
    
}
