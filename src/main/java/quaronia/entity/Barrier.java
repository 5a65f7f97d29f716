package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.bound.BarrierBoundBox;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.shape.Hull;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;

/**
 * A rectangle at an edge of the chart that bounces back whatever enters it.
 */
public class Barrier extends Entity
{
	private Coords dimensions;

	public Barrier(Coords location, double width, double height)
	{
		setStartPosition(new Position(location, 0));
		dimensions = new CoordsDouble(width, height);
	}

	public double getDimension(int index)
	{
		return dimensions.position(index);
	}

	public double getWidth()
	{
		return getDimension(0);
	}

	public double getHeight()
	{
		return getDimension(1);
	}

	public BoundBox createBoundBox(Environment env)
	{
		return new BarrierBoundBox(this, env);
	}

	/**
	 * A barrier is not drawn.
	 */
	public GraphicRenderer getGraphicRenderer()
	{
		return null;
	}

	/**
	 * A barrier takes no part in collisions: its bound box does the work.
	 */
	public Hull getHull()
	{
		return null;
	}
}
