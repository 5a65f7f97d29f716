/*
 * Scenario resource that pairs a Chart with an ordered list of entities. Dimensions come from the
 * chart, and entities are appended by addEntity and read back through an iterator over the same
 * list.
 */
package quaronia.environment;

import quaronia.entity.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.resource.ResourceBase;

public class Senario extends ResourceBase {
    private List entities;
    
    private Chart chart;
    
    public Senario(Chart chart) {
	this.chart = chart;
	
	entities = new ArrayList();
    }
    public Chart getChart() {
	return chart;
    }
    
    /**
     * A null chart passed to the constructor makes this throw NullPointerException.
     */
    public Coords getDimensions() {
	return chart.getDimensions();
    }
    
    public void addEntity(Entity ent) {
	entities.add(ent);
    }
    
    public Iterator getEntityIterator() {
	return entities.iterator();
    }
}
