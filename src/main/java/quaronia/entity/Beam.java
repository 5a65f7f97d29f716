package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.LightBoundBox;
import quaronia.environment.shape.Hull;
import obrolia.image.GraphicRenderer;

/**
 * A ray held by its source (a ray beam module): each cycle it takes the
 * position the source gives it. Like a Spark it is light and collides
 * with nothing.
 */
public class Beam extends Entity
{
	private IBeamSource source;
	private GraphicRenderer renderer;

	protected Beam()
	{
		// nop
	}

	public void setSource(IBeamSource source)
	{
		this.source = source;
	}

	public BoundBox createBoundBox(Environment environment)
	{
		return new LightBoundBox(this, environment);
	}

	protected void setGraphicRenderer(GraphicRenderer graphicRenderer)
	{
		renderer = graphicRenderer;
	}

	public GraphicRenderer getGraphicRenderer()
	{
		return renderer;
	}

	public Hull getHull()
	{
		return getArchetype().getHull();
	}

	public synchronized void move()
	{
		if (source != null)
		{
			setPosition(source.getBeamSource());
		}
		updatePositions();
	}
}
