package quaronia.tool.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

public class DOMWriter {

	/**
	 * Returns the attributes of a node as an array, empty for null.
	 */
	public static Attr[] toAttrArray(NamedNodeMap attrs) {
		if (attrs == null) {
			return new Attr[0];
		}
		Attr array[] = new Attr[attrs.getLength()];
		for (int i = 0; i < array.length; i++) {
			array[i] = (Attr) attrs.item(i);
		}
		return array;
	}
}
