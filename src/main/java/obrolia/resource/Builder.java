package obrolia.resource;

import quaronia.util.NodeListIter;
import quaronia.util.PeekableIter;

import java.util.Iterator;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for resource builders. A Builder's <code>create()</code> method
 * converts an XML DOM into the object it represents. Its
 * <code>createDoc()</code> method constructs an XML DOM from the object it
 * represents.
 */
public abstract class Builder
{
    public final static String CLASS = "";

    public static boolean enabled;

	/**
     * Creates the resource object represented by the XML in the given XML
     * document.
     * 
     * @param parent
     *            a DOM document for a resource
     * @exception Exception
     * 
     */
    public Resource create(Document parent) throws Exception
    {
        return create(parent.getDocumentElement());
    }

    /**
     * Creates the resource object represented by the given XML element.
     * 
     * @param parent
     *            a DOM element for a resource
     * @exception Exception
     * 
     */
    public abstract Resource create(Element parent) throws Exception;

    /**
     * Creates an XML DOM representing a live resource object.
     * 
     * @param object
     *            the object to represent
     * @return a document representing the object
     * @exception Exception
     */
    public abstract Document createDoc(Object object) throws Exception;

    public boolean isNext(String tag, PeekableIter iter)
    {
        if (!(iter.peek() instanceof Element))
            return false;

        Element el = (Element) iter.peek();
        return el.getTagName().equals(tag);
    }

    public void skip(Iterator iter)
    {
        iter.next();
    }

    public void skipUntil(String tag, NodeListIter iter)
    {
        while (iter.peek() != null && !tag.equals(((Element) iter.peek()).getTagName()))
            iter.next();
    }

    public String extract(String tag, Iterator iter) throws Exception
    {
        Element childEl = (Element) iter.next();
        return extract(tag, childEl);
    }

    /**
     * Extracts the String represented by the given element, which must be
     * named <code>name</code>. <p>
     * 
     * The element must have the form <code>&lt;name&gt;Text&lt;/name&gt;</code>
     * and the string returned will be the text "Text" with surrounding
     * whitespace trimmed.
     * 
     * @param name
     *            the required name of the element
     * @param el
     *            the element to extract the text from
     * @return the trimmed text of the element
     * @throws Exception
     */
    public String extract(String name, Element el) throws Exception
    {
        if (!el.getTagName().equals(name))
            throw new Exception(getClass().getName() + decode("") + name + decode("")
                    + el.getTagName() + decode(""));

        Node text = el.getFirstChild();
        if (text == null)
            throw new Exception(getClass().getName() + decode(""));

        if (!(text instanceof CharacterData))
            throw new Exception(decode("") + name + decode(""));

        return ((CharacterData) text).getData().trim();
    }

    public String extract(Element textEl) throws Exception
    {
        Node text = textEl.getFirstChild();
        if (text == null)
            throw new Exception(getClass().getName() + decode(""));

        if (!(text instanceof CharacterData))
            throw new Exception(decode("") + textEl.getTagName()
                    + decode(""));

        return ((CharacterData) text).getData();
    }

    public Element extractElement(String childname, Element parent)
            throws Exception
    {
        return extractElement(childname, new NodeListIter(parent));
    }

    public Element extractElement(String childname, Iterator iter)
            throws Exception
    {
        if (iter == null)
            throw new Exception(getClass().getName() + decode("") + childname
                    + decode(""));

        if (!iter.hasNext())
            throw new Exception(getClass().getName() + decode("") + childname
                    + decode(""));

        Element childEl = (Element) iter.next();
        if (!childEl.getTagName().equals(childname))
            throw new Exception(getClass().getName() + decode("") + childname
                    + decode("") + childEl.getTagName()
                    + decode(""));

        return childEl;
    }

    public boolean attExists(String attname, Element rootEl)
    {
        return rootEl.getAttribute(attname) != null && rootEl.getAttribute(attname).length() > 0;
    }

    public String extractAtt(String attname, Element rootEl) throws Exception
    {
        String att = rootEl.getAttribute(attname);
        if (att == null)
        {
            throw new Exception(getClass().getName() + decode("")
                    + attname + decode("") + rootEl.getTagName()
                    + "");
        }
        return att;
    }

    protected void writeClassName(Element rootEl, Object o)
    {
        rootEl.setAttribute(decode(""), o.getClass().getName());
    }

    /**
     * Decodes an obfuscated string literal by XOR with a five-value key.
     */
    static private String decode(String text)
	{
		char[] symbols = text.toCharArray();
		int length = symbols.length;
		if (length == 0) return "";
		int i = 0;
		do
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 107;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 17;
				break;
			default:
				key = 116;
			}
			symbols[i] = (char) (symbols[i] ^ key);
			i++;
		} while (i < length);
		return new String(symbols);
	}
}
