/*
 * Maps a live object or a class name to its Builder, and uses that builder to turn XML into
 * resource objects and back. Restoring reads a class name from an attribute of the root element,
 * loads that class through the system class loader, then looks up the builder class named by the
 * class name joined to a decoded string. It creates the builder with newInstance and hands it the
 * element to create. xmlString goes the other way: it builds a document with createDoc and
 * serializes it with XMLUtil.
 */
package obrolia.resource;

import quaronia.tool.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BuilderFactory
{
    public static Resource restore(Document doc) throws Exception
    {
        return restore(doc.getDocumentElement());
    }

    public static Resource restore(Element resourceEl) throws Exception
    {
        String className = resourceEl.getAttribute(decode(""));
        if (className == null)
            throw new Exception(decode("") + resourceEl.getTagName()
                    + decode(""));

        ClassLoader cl = ClassLoader.getSystemClassLoader();
        cl.loadClass(className);

        Builder b = getBuilderForClass(className);
        return b.create(resourceEl);
    }

    public static String xmlString(Object o) throws Exception
    {
        Builder b = getBuilderForClass(o);
        return XMLUtil.xmlToString(b.createDoc(o));
    }

    public static Builder getBuilderForClass(Object o) throws Exception
    {

        // A Class argument resolves by the class it names, so Foo.class and an instance of Foo
        // yield the same builder.
        if (o instanceof Class)
            return getBuilderForClass(((Class) o).getName());

        return getBuilderForClass(o.getClass().getName());
    }

    public static Builder getBuilderForClass(String className) throws Exception
    {
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        // The builder needs a no-argument constructor; a missing class, or one that is not a
        // Builder, propagates as an exception.
        return (Builder) cl.loadClass(className + decode("")).newInstance();
    }

    /**
     * Decodes an obfuscated string literal by XOR with a five-value key.
     */
    private static String decode(String text)
    {
        char[] symbols = text.toCharArray();
        int length = symbols.length;
        if (length == 0) return "";
        int i = 0;
        // Each character is XORed with a key picked by its index modulo 5, so position 5 reuses
        // the key of position 0; the early return covers empty input.
        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 41;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 64;
                break;
            case 3:
                key = 83;
                break;
            default:
                key = 83;
            }
            symbols[i] = (char) (symbols[i] ^ key);
            i++;
        } while (i < length);
        return new String(symbols);
    }
}
