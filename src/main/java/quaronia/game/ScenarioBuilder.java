/*
 * Turns an XML element into a Senario over a fresh Chart, one entity per matching child element.
 * For each child it reads an attribute naming an archetype, restores that archetype through
 * ResourceManager, and reads two child elements through positionBuilder as position and velocity.
 * It then creates an entity from the archetype, applies both values and adds it. createDoc always
 * throws, so this builder only reads scenarios.
 */
package quaronia.game;

import quaronia.entity.Entity;
import quaronia.entity.EntityArchetype;
import quaronia.environment.Chart;
import quaronia.environment.Senario;
import quaronia.util.NodeListIter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.coords.IPosition;
import obrolia.coords.PositionBuilder;
import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

/** builds scenarios from xml. */
public class ScenarioBuilder extends Builder {
    public static final String BODY = "";
    public static final String ARCHETYPE = "";
    public static final String VELOCITY = "";
    public static final String POSITION = "";
    public PositionBuilder positionBuilder = new PositionBuilder();

    public ScenarioBuilder() {
    }

    public Resource create(Element root) throws Exception {
        Senario out = new Senario(new Chart());
        // Walks the root's children; the loop stops at the first child that isNext does not match.
        NodeListIter i = new NodeListIter(root);
        while (isNext(decodeString(""), i)) {
            Element entityElt = extractElement(decodeString(""), i);
            // A separate iterator over this entity's children; both the position and the velocity
            // extractions draw from it.
            NodeListIter nitr = new NodeListIter(entityElt);
            // The restored resource is cast to EntityArchetype, so a resource of any other type
            // fails here with ClassCastException.
            EntityArchetype e = (EntityArchetype) ResourceManager.restore(extractAtt(decodeString(""), entityElt));
            IPosition pos = positionBuilder.restorePosition(extractElement(decodeString(""), nitr));
            IPosition vel = positionBuilder.restorePosition(extractElement(decodeString(""), nitr));
            // Each element creates a new entity, so several elements can name the same archetype
            // and still yield distinct entities.
            Entity newb = e.create();
            newb.setPosition(pos);
            newb.setVelocity(vel);
            out.addEntity(newb);
        }
        // A root with no matching children yields an empty Senario rather than null.
        return out;
    }

    public Document createDoc(Object _o) throws Exception {
        // Always throws, so any caller that tries to save a scenario through this builder gets an
        // exception.
        throw new Exception(decodeString(""));
    }

    // each character is xor-ed with a repeating five-value key
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 0) return "";
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 9;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        } while (i < cs.length);
        return new String(cs);
    }
}
