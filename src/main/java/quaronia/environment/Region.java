/*
 * Abstract base for a region outlined by an ordered list of quadratic curves. Subclasses supply
 * generation into a scenario and a matching RegionBuilder, while createShape turns the curves into
 * a closed outline.
 */
package quaronia.environment;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Region implements IScenarioGenerator {
    private List curves = new ArrayList();
    
    public void addRegionCurve(RegionCurve rc) {
	curves.add(rc);
    }
    
    public Iterator getCurveIterator() {
	return curves.iterator();
    }
    
    public abstract RegionBuilder getRegionBuilder();
    
    public abstract void generate(Senario s, IScenarioGenerationEventListener listener)
	    throws Exception;
    
    /**
     * Starts the path at the first curve's start point, then adds one quadratic segment per curve
     * using its control and end points. Start points after the first are ignored, so each curve
     * should begin where the previous one ends. Coordinates are narrowed to float.
     */
    public Shape createShape() {
	GeneralPath gp = new GeneralPath();
	Iterator iter;
	
	RegionCurve rc;
	
	iter = getCurveIterator();
	
	if (iter.hasNext()) {
	    rc = (RegionCurve)iter.next();
	    
	    gp.moveTo((float)rc.startPoint.getX(), (float)rc.startPoint.getY());
	    gp.quadTo((float)rc.controlPoint.getX(), (float)rc.controlPoint.getY(),
		    (float)rc.endPoint.getX(), (float)rc.endPoint.getY());
	    
	    while (iter.hasNext()) {
		rc = (RegionCurve)iter.next();
		
		gp.quadTo((float)rc.controlPoint.getX(), (float)rc.controlPoint.getY(),
			(float)rc.endPoint.getX(), (float)rc.endPoint.getY());
	    }
	}
	
	gp.closePath();
	
	return gp;
    }
}
