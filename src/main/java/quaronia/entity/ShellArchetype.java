/*
 * Configures shells: preCreate builds a Shell with a renderer sized and colored from this
 * archetype and a fresh Body, and Shell later reads the shock and shock radius when it explodes.
 */
package quaronia.entity;

import quaronia.environment.Body;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SingleVertexHull;
import quaronia.image.ShellRenderer;

public class ShellArchetype extends ProjectileArchetype {

	private int shock;
	private double radius;
    private double shockRadius;
    private int color;
	
	public ShellArchetype() {
	}

    /**
     * Radius and color are read here, so they must be set before preCreate to affect the new
     * shell's renderer.
     */
    public Entity preCreate() {
	  ShellRenderer r = new ShellRenderer( radius, color );
	  Shell shell = new Shell();
	  shell.setGraphicRenderer( r );
	  shell.setBody( new Body() );
      return shell;
    }

    /**
     * Returns a new single-vertex hull on each call.
     */
    public Hull getHull() {
      return new SingleVertexHull();
    }

    public void setRadius( double r ) {
    	radius = r;
    }

    public double getRadius() {
    	return radius;
    }

    public void setShockRadius( double sr ) {
    	shockRadius = sr;
    }

    public double getShockRadius() {
    	return shockRadius;
    } 

    public void setShock( int s ) {
    	shock = s;
    }

    public int getShock() {
    	return shock;
    }

    public void setColor( int c ) {
    	this.color = c;
    }

}
