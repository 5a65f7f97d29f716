/*
 * A named chart holding its dimensions and an ordered list of regions. Regions are added one at a
 * time and read back in insertion order through a package-visible iterator. The builder uses that
 * iterator to save the chart and the scenario generator uses it to populate one.
 */
package quaronia.environment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.resource.ResourceBase;

public class Chart extends ResourceBase {

	private String name;
	private Coords dimensions;
	private List regions;

	/**
	 * The default chart is 20000 by 20000 units, with no regions.
	 */
	public Chart() {
		this(decode(""), new CoordsDouble(20000D, 20000D));
	}

	public Chart(String name, double width, double height) {
		this(name, new CoordsDouble(width, height));
	}

	public Chart(String name, Coords area) {
		this.name = name;
		dimensions = area.copy();
		regions = new ArrayList();
	}

	public String getName() {
		return name;
	}

	public Coords getDimensions() {
		return dimensions.getImmutable();
	}

	public void addRegion(Region region) {
		regions.add(region);
	}

	/**
	 * Protected, so only the package and subclasses can walk the regions; the iterator follows the
	 * order of addRegion calls.
	 */
	protected Iterator iterator() {
		return regions.iterator();
	}

	// Decodes an XOR-encoded string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 105;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 47;
				break;
			case 3:
				key = 44;
				break;
			default:
				key = 60;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
