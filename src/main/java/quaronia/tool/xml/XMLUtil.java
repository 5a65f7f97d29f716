/*
 * Static helpers that parse XML files or strings into DOM trees, turn trees back into text, and
 * convert between raw and escaped character data. Parsing goes through ABParser, so text made only
 * of whitespace never reaches the tree. Two writers share the escaping: xmlToString writes
 * elements compactly and hands text-like children to beautify, while beautify walks any node with
 * a growing indent level using doIndent. Many markup fragments come from xorString at run time,
 * and the numeric line-break form escapeIt can write is what unEscapeIt compares against
 * returnString and newlineString.
 */
package quaronia.tool.xml;

import quaronia.util.AttribListIter;
import quaronia.util.NodeListIter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtil {

	/**
	 * returnString and newlineString are the xorString prefix followed by the decimal codes 13 and
	 * 10, which is the body, without its ';', of the numeric references escapeIt writes for CR and
	 * LF when asked.
	 */
	private static String returnString = new String(
		new StringBuffer().append(xorString(""))
			.append(Integer.toString(13))
			.toString());

	private static String newlineString = new String(
		new StringBuffer().append(xorString(""))
			.append(Integer.toString(10))
			.toString());

	/**
	 * Character codes tested by needsEscaping and switched on by escapeIt and unEscapeIt: 0x3c is
	 * '<', 0x3e '>', 0x26 '&', 0x22 the double quote, 0x0d carriage return and 0x0a line feed.
	 */
	public static final char LESS_THAN_CHAR = (char)0x3c;
	public static final char GREATER_THAN_CHAR = (char)0x3e;
	public static final char AMP_CHAR = (char)0x26;
	public static final char QUOTE_CHAR = (char)0x22;
	public static final char RETURN_CHAR = (char)0x0d;
	public static final char NL_CHAR = (char)0x0a;

	public static final String LESS_THAN_STRING = "";

	public static final String GREATER_THAN_STRING = "";

	public static final String AMP_STRING = "";

	public static final String QUOTE_STRING = "";

	public static final String RTN_STRING = "";

	/** Lazily loaded class whose name prefixes the unknown node report. */
	static Class reporterClass;
	public static int flag;

	/**
	 * Creates a new XML document.
	 */
	public static Document createDocument() {
		return new DocumentImpl();
	}

	/**
	 * Performs XML element, attribute, and entity escaping.
	 */
	public static String escapeIt(String str) {
		// Scans first and returns the same instance when nothing needs escaping, so no copy is
		// built; otherwise line breaks stay literal. A null str throws from the length call in
		// needsEscaping.
		if (XMLUtil.needsEscaping(str))
			return escapeIt(str, false);
		else
			return str;
	}

	/**
	 * Determines if strings needs XML escaping or not.
	 */
	public static boolean needsEscaping(String str) {

		// Returns at the first special character. CR and LF count as well, so a string whose only
		// special characters are line breaks is rebuilt by escapeIt with the same content.
		for (int i = 0, max = str.length(); i < max; i++) {
			char ch = str.charAt(i);

			if (ch == LESS_THAN_CHAR)
				return true;
			if (ch == GREATER_THAN_CHAR)
				return true;
			if (ch == AMP_CHAR)
				return true;
			if (ch == QUOTE_CHAR)
				return true;

			if (ch == RETURN_CHAR)
				return true;

			if (ch == NL_CHAR)
				return true;

		}
		return false;
	}

	/**
	 * Returns true if the string contains any escapes
	 */
	public static boolean needsUnEscaping(String str) {

		// A first indexOf check gates six further searches, matching the six entity forms
		// unEscapeIt compares against; if any one is found the string is rebuilt.
		if (str.indexOf("") >= 0) {
			return (
				str.indexOf(xorString("")) >= 0
					|| str.indexOf(xorString("")) >= 0
					|| str.indexOf(xorString("")) >= 0
					|| str.indexOf(xorString("")) >= 0
					|| str.indexOf(xorString("")) >= 0
					|| str.indexOf(xorString("")) >= 0
		);
		} else {
			return false;
		}
	}

	/**
	 * Performs XML escaping of character, element, entity, and attribute data.
	 */
	public static String escapeIt(String str, boolean shouldescapeWhiteSpaces) {
		StringBuffer str_buf = new StringBuffer();

		// A null str gives max 0, so the result is an empty string rather than an exception.
		for (int i = 0, max = str ==null? 0 : str.length(); i < max; i++) {
			char ch = str.charAt(i);
			switch (ch) {
				case LESS_THAN_CHAR :
					str_buf.append(xorString(""));
					break;
				case GREATER_THAN_CHAR :
					str_buf.append(xorString(""));
					break;
				case AMP_CHAR :
					str_buf.append(xorString(""));
					break;
				case QUOTE_CHAR :
					str_buf.append(xorString(""));
					break;
				case RETURN_CHAR :
				case NL_CHAR :
					// With the flag set, CR and LF become a numeric reference: the xorString
					// prefix, the decimal code, then ';', so LF gives the prefix followed by
					// "10;".
					if (shouldescapeWhiteSpaces) {
						str_buf.append(xorString(""));
						str_buf.append(Integer.toString(ch));
						str_buf.append(';');
					} else
						str_buf.append(ch);
					break;
				default :
					str_buf.append(ch);
			}
		} //End for loop.
		return str_buf.toString();
	}

	/** Un-escape the XML Escaped text. */
	public static String unEscapeIt(String str) {

		// Non-null strings with no recognised escape are returned as they are; null falls through
		// to the loop, which sees max 0 and returns an empty string.
		if (str != null && needsUnEscaping(str) == false)
			return str;
		else {
			StringBuffer str_buf = new StringBuffer();

			for (int i = 0, max = str == null ? 0 : str.length(); i < max; i++) {
				char ch = str.charAt(i);
				String temp;
				switch (ch) {
					case '&' :
						// temp runs from the '&' up to, but not including, the next ';', so it is
						// compared without the terminator.
						int index = str.indexOf(';', i);
						if (index > i) {
							temp = str.substring(i, index);
							if (temp.equals(xorString(""))) {
								str_buf.append(LESS_THAN_CHAR);
								i += 3;
							}
							else if (temp.equals(xorString(""))) {
								str_buf.append(GREATER_THAN_CHAR);
								i += 3;
							}
							else if (temp.equals(xorString(""))) {
								str_buf.append(AMP_CHAR);
								i += 4;
							}
							else if (temp.equals(xorString(""))) {
								str_buf.append(QUOTE_CHAR);
								i += 5;
							}
							else if (temp.equals(returnString)) {
								str_buf.append(RETURN_CHAR);
								// temp equals returnString, so adding its length leaves i on the
								// ';', and the loop's i++ then steps past it.
								i += returnString.length();
							}
							
							else if (temp.equals(newlineString)) {
								str_buf.append(NL_CHAR);
								i += newlineString.length();
							}
							
							else {
								// For an unrecognised entity only the '&' is copied and scanning
								// goes on with the next character, so the entity's text passes
								// through unchanged; an '&' with no later ';' is kept the same
								// way.
								str_buf.append(ch);
							}
						} //end if
						else {
							str_buf.append(ch);
						} //end else
						break;
					default :
						str_buf.append(ch);
				}
			}

			return str_buf.toString();
		} //end else
	}

	/**
	 * Converts the document element to a string, recursively.
	 */
	public static String xmlToString(Document doc) {
		return xmlToString(doc.getDocumentElement());
	}

	/**
	 * Converts the specified element to a string, recursively.
	 */
	public static String xmlToString(Element node) {
		StringBuffer str = new StringBuffer();
		xmlToString(node, str);
		return str.toString();
	}

	/**
	 * Appends the specified element to the buffer, recursively.
	 */
	public static void xmlToString(Element node, StringBuffer str) {

		// Writes the start tag, then the attributes with escaped values but literal line breaks,
		// then the children in order, then the end tag.
		str.append('<');
		str.append(node.getTagName());

		AttribListIter iter = new AttribListIter(node);
		while (iter.hasNext()) {
			String attrName = (String) iter.next();
			str.append(' ');
			str.append(attrName);
			str.append(xorString(""));

			str.append(escapeIt(node.getAttribute(attrName), false));
			str.append('"');
		}

		str.append('>');
		NodeListIter nodes = new NodeListIter(node.getChildNodes());

		while (nodes.hasNext()) {

			Node subNode = (Node) nodes.next();

			// Elements recurse here. Text, CDATA and comments are all CharacterData and go to
			// beautify at level -1, which raises it to 0 and so adds no newline or indent before
			// them.
			if (subNode instanceof Element) {
				xmlToString((Element) subNode, str);
			} else if (subNode instanceof CharacterData) {
				beautify(subNode, str, -1);
			} else {
				// Any other node kind, such as a processing instruction or an entity reference, is
				// left out of the output and reported on standard error by class name; the
				// reporter class is looked up once and kept in the static field.
				if (reporterClass == null) {
					reporterClass = classForName(xorString(""));
				}
				System.err.println(reporterClass.getName() + xorString("") + subNode.getClass().getName());
			}
		}

		str.append(xorString(""));
		str.append(node.getTagName());
		str.append('>');
	}

	/** Utility to return a dom Document for a given file. */
	public static Document getDocument(File f) throws Exception {
		// Parses through ABParser so whitespace-only text is dropped, then returns the tree the
		// parser built.
		ABParser parser = new ABParser();
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(f));
		parser.parse(new InputSource(in));
		return parser.getDocument();
	}

	/** Utility to return a dom Document for a given String representing XML */
	public static Document getDocument(String f) throws Exception {
		// The string is the XML text itself, not a file path.
		ABParser parser = new ABParser();
		StringReader in = new StringReader(f);
		parser.parse(new InputSource(in));
		return parser.getDocument();
	}

	/**
	* Beautify the XML Output.
	* In other words, convert the XML tree into a string.
	*/
	public static String beautify(Node node) {
		StringBuffer str = new StringBuffer();
		// Starting at -1 means the root is written at level 0, with no leading newline.
		beautify(node, str, -1);
		return str.toString();
	}

	/**
	 * Beautify the XML Output.
	 * In other words, convert the XML DOM tree into a string.
	 */
	public static void beautify(
		Node node,
		StringBuffer str,
		int indentLevel) {
		if (node == null)
			return;
		// Both flags are constant, so only one branch of each test below runs: text is escaped
		// with line breaks kept, entity references are written from their name instead of being
		// expanded, and CDATA is wrapped instead of escaped.
		boolean showText = true;
		boolean escapeWhiteStrings = false;
		int i;
		NodeList children;
		int nodeType;

		// The level is raised on entry, so a node at level n gets a newline and n indent units
		// before it, except at level 0. Text therefore also starts on its own line.
		indentLevel++;
		if (indentLevel > 0) {
			str.append('\n');
			doIndent(str, indentLevel);
		}
		
			nodeType = node.getNodeType();
			switch (nodeType) {
				case Node.DOCUMENT_NODE :
					// Passing --indentLevel writes the document element at the document's own
					// level; for beautify(doc) the document goes from -1 to 0, and the element
					// goes from -1 back to 0, with no newline. Nodes beside the document element,
					// such as top-level comments, are not written.
					beautify(
						((Document) node).getDocumentElement(),
						str,
						--indentLevel);
					break;

				case Node.COMMENT_NODE :
					str.append(xorString(""));

					String value = node.getNodeValue();
					if (value != null && value.length() > 0) {
						str.append(value);
					}
					str.append(xorString(""));
					break;

				case Node.PROCESSING_INSTRUCTION_NODE :
					str.append(xorString(""));
					str.append(node.getNodeName());

					value = node.getNodeValue();
					if (value != null && value.length() > 0) {
						str.append(' ');
						str.append(value);
					}
					str.append(xorString(""));
					break;

				case Node.ELEMENT_NODE :
					str.append('<');
					str.append(node.getNodeName());

					// Attributes come out in the order toAttrArray returns them. Children get this
					// node's level, so each is written one unit deeper.
					Attr attrs[] = DOMWriter.toAttrArray(node.getAttributes());
					for (i = 0; i < attrs.length; i++) {
						Attr attr = attrs[i];
						str.append(' ');
						str.append(attr.getNodeName());
						str.append(xorString(""));

						str.append(
							escapeIt(attr.getNodeValue(), escapeWhiteStrings));
						str.append('"');
					}
					str.append('>');

					children = node.getChildNodes();
					if (children != null) {
						i = 0;
						for (i = 0; i < children.getLength(); i++) {
							beautify(children.item(i), str, indentLevel);
						}
					}
					break;

				case Node.ENTITY_REFERENCE_NODE :
					if (escapeWhiteStrings) {
						children = node.getChildNodes();
						if (children != null) {
							i = 0;
							for (i = 0; i < children.getLength(); i++) {
								beautify(children.item(i), str, indentLevel);
							}
						}
						break;
					} else {
						
						String cdataString = "" + node.getNodeName() + "";

						if (showText)
							str.append((cdataString));

						else {
							str.append(
        					unEscapeIt(cdataString));
						}

						break;

					}
				case Node.CDATA_SECTION_NODE :
					if (escapeWhiteStrings)
						str.append(escapeIt(node.getNodeValue(), escapeWhiteStrings));
					else {
						str.append(xorString(""));
						str.append(node.getNodeValue());
						str.append(xorString(""));
					}
					break;

				case Node.TEXT_NODE :
					if (showText)
						str.append(escapeIt(node.getNodeValue(), escapeWhiteStrings));
					else
						str.append(node.getNodeValue());
					break;
			}
		// The end tag goes on its own line at the element's level, so an element with no children
		// still spans two lines. Node kinds not handled above, such as a document type, add only
		// the newline and indent.
		if (nodeType == Node.ELEMENT_NODE) {
			str.append('\n');
			doIndent(str, indentLevel);
			str.append(xorString(""));
			str.append(node.getNodeName());
			str.append('>');
		}

	}

	/** Appends the indentation for the given level to the string buffer */
	public static void doIndent(StringBuffer sb,int level){
		// Appends one indent unit per level; zero or negative levels add nothing.
		for (int i=0;i<level;i++){
			
		     sb.append(xorString(""));
			
		}
	}

	/**Helper to use Class.forName() */
	static Class classForName(String cn) {
		// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
		// carries its message, so callers need no throws clause.
		try {
			return Class.forName(cn);
		} catch (ClassNotFoundException t) {
			throw new NoClassDefFoundError(t.getMessage());
		}
	}
	
	/**
	 * XORs each character with a key picked from a fixed five-entry table by its position modulo
	 * five, so applying it twice gives back the input. An empty input returns early, which also
	 * keeps the do-while loop from reading st[0].
	 */
	private static String xorString(String input){
		char[]  st = input.toCharArray();
		if (st.length == 0) return "";
		int ecx = 0;
		do {
			char basekey;
			switch ( ecx % 5 ){
				case 0: basekey = '\145';
					break;
				case 1: basekey = '\072';
					break;
				case 2: basekey = '\156';
					break;
				case 3: basekey = '\165';
					break;
				default: basekey = '\146';
					break;
			}
			char key = basekey;			

			st[ecx] = (char) (st[ecx]  ^ key);
			ecx++;
		} while (ecx < st.length);

		String out = 
		 new String(st);
		return out;
		
		
	}
}
