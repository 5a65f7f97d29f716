package quaronia.entity;

import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SingleVertexHull;
import quaronia.image.ExplosionRenderer;

import obrolia.image.GraphicRenderer;

/**
 * Class for explosion archetypes.  Creating an Explosion object requires:
 *
 * a GraphicRenderer to use while moving/idling
 * a "shock" value, denoting explosion strength.
 * a "shock" radius value, denoting the "size" of the explosion
 *
 */
public class ExplosionArchetype extends EntityArchetype
{
	private GraphicRenderer graphicRenderer;
	private int shock;
	private double radius;

	protected ExplosionArchetype()
	{
		// no op
	}

	protected void setGraphicRenderer(GraphicRenderer gr)
	{
		graphicRenderer = gr;
	}

	protected void setShock(int shock)
	{
		this.shock = shock;
	}

	public int getShock()
	{
		return shock;
	}


	public double getRadius()
	{
		return radius;
	}

	public void setRadius(double r)
	{
		this.radius = r;
	}

	public GraphicRenderer getGraphicRenderer()
	{
		return graphicRenderer;
	}

	public Entity preCreate()
	{
		Explosion result = new Explosion();

		ExplosionRenderer er = (ExplosionRenderer)graphicRenderer;
		result.setTimeToLive(er.getFrames());
		result.setShock(getShock());
		result.setRadius(getRadius());
		return result;
	}

	public Hull getHull()
	{
		return new SingleVertexHull();
	}
}
