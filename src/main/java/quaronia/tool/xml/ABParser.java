/*
 * Xerces DOM parser that reads a file and drops character runs made only of whitespace, so they
 * never become text nodes in the built tree. Callers parse first, then take the tree from the
 * inherited getDocument.
 */
package quaronia.tool.xml;

import java.io.File;
import java.io.FileInputStream;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.XMLString;
import org.xml.sax.InputSource;

public class ABParser extends DOMParser {

    public ABParser() {
	super();
    }

    public void parse(File f) throws Exception {
	InputSource in = new InputSource(new FileInputStream(f));
	super.parse(in);
    }

    /**
    * Hands text that is only whitespace to processWhitespace, the rest to the DOM.
    */
    public void characters(XMLString text, Augmentations augs) {
	// trim strips characters up to the space code, so a run of spaces, tabs or line breaks goes to
	// processWhitespace, which discards it; one other character keeps the whole run.
	if (text.toString().trim().length() == 0) {
	    processWhitespace(text.ch, text.offset, text.length);
	} else {
	    super.characters(text, augs);
	}
    }

    /**
    * Ignores whitespace.
    */
    public void processWhitespace(char[] ch, int offset, int length) {
    }

    /**
    * Ignores whitespace.
    */
    public void processWhitespace(int index) {
    }

}
