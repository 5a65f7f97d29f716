/*
 * Converts a Chart to and from a DOM document. The reader expects the layout the writer produces:
 * a name element, a dimensions element wrapping one coordinates element, and a region-set element.
 * Each region is written by the builder the region itself supplies. Each region is read back by
 * the builder that RegionBuilder finds for its element, so the two directions must stay in the
 * same order.
 */
package quaronia.environment;

import quaronia.tool.xml.XMLUtil;
import quaronia.util.NodeListIter;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.Coords;
import obrolia.coords.CoordsBuilder;
import obrolia.resource.Builder;
import obrolia.resource.Resource;

public class ChartBuilder extends Builder {

	public static final String CHART = "";
	public static final String NAME = "";
	public static final String DIMENSIONS = "";
	public static final String REGION_SET = "";
	public static final String REGION = "";

	public ChartBuilder() {
	}

	/**
	 * Elements are pulled from the iterator in sequence, so name, dimensions and region set must
	 * appear in exactly that order.
	 */
	public Resource create(Element doc) throws Exception {
		NodeListIter iter = new NodeListIter(doc);
		String name = extract(decode(""), iter);
		CoordsBuilder cb = new CoordsBuilder();
		Element e = extractElement(decode(""), iter);
		// The dimensions element is only a wrapper; the coordinates are restored from its first
		// matching child.
		Coords dim = cb.restore(extractElement(decode(""), e));
		Chart chart = new Chart(name, dim);
		e = extractElement(decode(""), iter);
		iter = new NodeListIter(e);
		// Stops once the region set's children are exhausted, so an empty set yields a chart with
		// no regions.
		do {
			if (!iter.hasNext())
				break;
			e = extractElement(decode(""), iter);
			RegionBuilder rb = RegionBuilder.findBuilder(e);
			Region region = rb.restore(e);
			chart.addRegion(region);
		} while (true);
		return chart;
	}

	public Document createDoc(Object obj) throws Exception {
		Chart chart = (Chart) obj;
		Document doc = XMLUtil.createDocument();
		Element root = doc.createElement(decode(""));
		// The root records the chart's concrete class name.
		root.setAttribute(decode(""), chart.getClass().getName());
		doc.appendChild(root);
		Element name = doc.createElement(decode(""));
		name.appendChild(doc.createTextNode(chart.getName()));
		root.appendChild(name);
		Element dims = doc.createElement(decode(""));
		dims.appendChild((new CoordsBuilder()).createElement(chart.getDimensions(), doc));
		root.appendChild(dims);
		Element regionSet = doc.createElement(decode(""));
		root.appendChild(regionSet);
		// Regions are written in chart order, which is the order create will add them back.
		for (Iterator iter = chart.iterator(); iter.hasNext();) {
			Region region = (Region) iter.next();
			RegionBuilder rb = region.getRegionBuilder();
			Element e = rb.createElement(region, doc);
			regionSet.appendChild(e);
		}

		return doc;
	}

	// Decodes an XOR-encoded string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 30;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 97;
				break;
			case 3:
				key = 97;
				break;
			default:
				key = 42;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
