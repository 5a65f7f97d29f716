package quaronia.display;

import obrolia.coords.Coords;

/**
 * Tracks the viewable display center on a specified positioning strategy.
 * 
 *
 */
public abstract class Tracker {
    protected Coords center;
    
    /**
     * returns the center coordinates
     *  
     * @return the center coordinates 
     */
    public abstract Coords getCenter();
}
