/*
 * Adds a graphic renderer, whose replacement is announced through fireGraphicRendererChanged, and
 * derives a physics Body from the mass and the hull radius.
 */
package quaronia.entity;

import quaronia.environment.Body;

import obrolia.image.GraphicRenderer;

public abstract class PhysicalEntity extends Entity
{
	private GraphicRenderer graphicRenderer;

	protected PhysicalEntity()
	{
		// nop
	}
	
	protected void setGraphicRenderer( GraphicRenderer gr ) {
	    graphicRenderer = gr;
	    fireGraphicRendererChanged();
  
	}

	public GraphicRenderer getGraphicRenderer()
	{
		return graphicRenderer;
	}
    
    // Physical attributes
    
    public Body getBody()
    {
        Body body = new Body();
        body.setMass( getMass() );
        double radius = getHull().getRadius();
        // 0.4·m·r² is the moment of inertia of a solid sphere, so mass 10 and radius 2 give 16;
        // getHull must not return null.
        body.setMomentOfInertia( 0.4 * getMass() * radius * radius );
        return body;
    }

}
