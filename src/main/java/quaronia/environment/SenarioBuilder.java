/*
 * Builds a Senario with a fresh Chart from a DOM element. For each body child it reads an
 * archetype name attribute and restores that archetype through ResourceManager. It then restores a
 * velocity from the body's own child through the shared KineticBuilder, creates an entity from the
 * archetype, and adds the entity to the scenario. Writing a scenario back to a document is not
 * supported, so createDoc always throws.
 */
package quaronia.environment;

import quaronia.entity.Entity;
import quaronia.entity.EntityArchetype;
import quaronia.environment.kinetic.KineticBuilder;
import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.IPosition;
import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

public class SenarioBuilder extends Builder {
    public static final String BODY = "";
    public static final String ARCHETYPE = "";
    
    private KineticBuilder kineticBuilder = new KineticBuilder();
    
    public SenarioBuilder() { ; }
    
    public Resource create(Element e) throws Exception {
	Senario sen = new Senario(new Chart());
	NodeListIter iter = new NodeListIter(e);
	String	archName;
	Element body;
	EntityArchetype arch;
	
	while (isNext(decodeString(""), iter))
	{
	    body = extractElement(decodeString(""), iter);
	    
	    /*** now create an entity ***/
	    archName = extractAtt(decodeString(""), body);

	    // The restored resource must be an EntityArchetype, otherwise the cast throws
	    // ClassCastException.
	    arch = (EntityArchetype)ResourceManager.restore(archName);

	    // A second iterator, over the body's own children, is used to read the velocity element.
	    NodeListIter bodyIter = new NodeListIter(body);
	    
	    IPosition velocity = kineticBuilder.restore(extractElement(decodeString(""), bodyIter));
	    
	    Entity entity = arch.create();
	    entity.setVelocity(velocity);
	    // Each entity gets its velocity before it is added, and entities join the scenario in the
	    // order their bodies are read.
	    sen.addEntity(entity);
	}

	return sen;
    }
    
    public Document createDoc(Object o) throws Exception {
	throw new Exception(decodeString(""));
    }
    
    private static String decodeString(String in) {
	char chars[] = in.toCharArray();
	int passes = chars.length;
	if (passes == 0) return "";
	int cnt = 0;
	
	do {
	    int key = 0;
	    
	    switch (cnt % 5) {
	    case 0:
		key = 7;
		break;
	    case 1:
		key = 66;
		break;
	    case 2:
		key = 124;
		break;
	    case 3:
		key = 49;
		break;
	    default:
		key = 75;
		break;
	    }
	    
	    chars[cnt] ^= key;
	    ++cnt;
	} while (cnt < passes);
	
	return new String(chars);
    }
}
