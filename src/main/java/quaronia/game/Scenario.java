package quaronia.game;

import quaronia.entity.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.resource.ResourceBase;

/** a scenario is simply a collection of entities with properties of their
 * own. */
public class Scenario extends ResourceBase {
    private List entities = new ArrayList();

    public void addEntity(Entity e) {
        entities.add(e);
    }

    public Iterator getEntityIterator() {
        return entities.iterator();
    }
}
