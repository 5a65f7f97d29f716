package quaronia.tool.xml;

import java.io.File;
import java.io.FileInputStream;

import org.apache.xerces.parsers.DOMParser;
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
