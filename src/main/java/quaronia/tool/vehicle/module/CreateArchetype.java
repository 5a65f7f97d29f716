/*
 * Command-line tool that turns an XML description into a serialized resource. It parses the file
 * named by args[0], reads a builder class name from a root attribute, and loads that class with a
 * suffix appended. It instantiates the builder, lets it create the Resource from the document,
 * writes the Resource with Java serialization to args[1], and exits.
 */
package quaronia.tool.vehicle.module;

import quaronia.tool.xml.ABParser;
import quaronia.vehicle.module.ArchetypeBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import obrolia.resource.Resource;

public class CreateArchetype {
    public static void main(String args[]) throws Exception {
        // With fewer than two arguments it prints usage and returns without calling System.exit.
        if (args.length < 2) {
            printUsage();
            return;
        }

        ABParser parser = new ABParser();
        parser.parse(new InputSource(new FileInputStream(args[0])));

        Document document = parser.getDocument();

        // Merges adjacent text nodes so the builder sees each text value as a single node.
        document.getDocumentElement().normalize();

        String archetypeBuilderClassName = document.getDocumentElement()
                .getAttribute(decode(""));

        ClassLoader classLoader = ClassLoader.getSystemClassLoader();

        // Loading the base name first fails with ClassNotFoundException if it is absent, before
        // the suffixed class is tried.
        classLoader.loadClass(archetypeBuilderClassName);
        Class archetypeBuilderClass = classLoader.loadClass(archetypeBuilderClassName + decode(""));

        // newInstance needs an accessible no-argument constructor. A class that is not an
        // ArchetypeBuilder fails here with ClassCastException.
        ArchetypeBuilder builder = (ArchetypeBuilder) archetypeBuilderClass
                .newInstance();

        Resource archetype;
        
        archetype = builder.create(document);

        FileOutputStream fileOut = new FileOutputStream(args[1]);
        ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);

        objectOut.writeObject(archetype);

        // Ends the JVM with status 0 once the object has been written.
        System.exit(0);
    }

    /**
     * Caches the class looked up for the usage message, so a repeated printUsage skips
     * Class.forName.
     */
    static Class cachedClass;
    
    public static void printUsage() {
        System.out.println(decode("") + ((cachedClass == null? (cachedClass = classForName(decode(""))) : cachedClass).getName())  + decode(""));
    }
    
    static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		// Turns the checked lookup failure into an unchecked error, so callers need no
    		// handler.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 0) return "";
        int i = 0;

        // XOR each character with a repeating five-value key
        do {
            chars[i] ^= (i%5 == 0)? 'L' : ((i%5 == 1)? '%' : ((i%5 == 2)? '\n' : ((i%5 == 3)? 'R' : 'z')));
            i++;
        } while (i < chars.length);
        
        return new String(chars);
    }
    

}
