/*
 * Parses the XML file named by the first argument and prints its indented form.
 */
package quaronia.tool.xml;

import java.io.File;

import org.w3c.dom.Document;

public class Beautify {

	/** Main program entry point. */
	public static void main(String argv[]) throws Exception {
		Document d = XMLUtil.getDocument(new File(argv[0]));
		java.lang.System.out.println(XMLUtil.beautify(d));
	}
}
