package quaronia.image;

import quaronia.util.NodeListIter;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;

/**
 * Restores an ExplosionRenderer resource (ExplosionFactory): each child element of the root holds
 * the image resource id of one frame, in the order the frames are played.
 */
public class ExplosionRendererBuilder extends Builder {

    public Resource create(Element root) throws Exception {
        List frameIDs = new ArrayList();
        NodeListIter nodes = new NodeListIter(root);
        while (nodes.hasNext()) {
            Object node = nodes.next();
            if (node instanceof Element) {
                frameIDs.add(extract((Element) node).trim());
            }
        }
        return new ExplosionRenderer((String[]) frameIDs.toArray(new String[frameIDs.size()]));
    }


    /**
     * Explosions are only read; no tool writes them.
     */
    public Document createDoc(Object renderer) throws Exception {
        throw new Exception();
    }


}
