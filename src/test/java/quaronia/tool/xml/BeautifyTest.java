/*
 * Runs Beautify.main on a temporary XML file while System.out is captured, and compares what it
 * prints node by node. Two further tests check that XMLUtil parses text beyond one byte per
 * character unchanged, and that xmlToString writes attribute values and text in the form escapeIt
 * gives.
 */
package quaronia.tool.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

public class BeautifyTest {

	@Test
	public void printsEachNodeOfTheFileOnItsOwnLine() throws Exception {
		File xml = File.createTempFile("beautify", ".xml");
		xml.deleteOnExit();
		FileWriter w = new FileWriter(xml);
		// A small document with an element holding text and a nested element.
		w.write("<?xml version=\"1.0\"?>\n<ship>\n  <name>Alpha</name>\n  <part><x>3</x></part>\n</ship>\n");
		w.close();

		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output is redirected to an auto-flushing buffer and restored in finally, so a failure
		// cannot leave System.out redirected.
		System.setOut(new PrintStream(buf, true));
		try {
			// Carriage returns are stripped from the captured text, so the expected string holds
			// with either line separator.
			Beautify.main(new String[] { xml.getPath() });
		} finally {
			System.setOut(out);
		}
		// the indent unit and the end-tag opener are hidden strings
		assertEquals("<ship>\n<name>\nAlpha\nname>\n<part>\n<x>\n3\nx>\npart>\nship>\n",
				buf.toString().replace("\r", ""));
	}

	@Test
	public void aDocumentGivenAsAStringKeepsCharactersBeyondOneByte() throws Exception {
		// Ω and 星 take more than one byte each in UTF-8, and the element's first child is its text
		// node.
		assertEquals("\u03a9mega \u661f", XMLUtil.getDocument("<name>\u03a9mega \u661f</name>").getDocumentElement().getFirstChild().getNodeValue());
	}

	@Test
	public void anElementIsWrittenWithItsTextAndAttributesEscaped() throws Exception {
		// The parser decodes the attribute to A&"B and the text to x < y & z.
		Element ship = XMLUtil.getDocument("<ship name='A&amp;\"B'>x &lt; y &amp; z</ship>").getDocumentElement();
		String xml = XMLUtil.xmlToString(ship);
		// The escaped attribute value must be followed by its closing quote.
		assertTrue(xml.contains(XMLUtil.escapeIt("A&\"B", false) + '"'));
		// The escaped text must directly follow the start tag's '>'.
		assertTrue(xml.contains('>' + XMLUtil.escapeIt("x < y & z", false)));
	}
}
