package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.bound.BarrierBoundBox;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SegmentHullBuilder;
import quaronia.image.BarrierRenderer;

import java.util.Arrays;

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
	private Hull hull;

	public Barrier(Coords location, double width, double height)
	{
		setStartPosition(new Position(location, 0));
		dimensions = new CoordsDouble(width, height);
		hull = SegmentHullBuilder.create(Arrays.asList(new Coords[] {
			new CoordsDouble(-width / 2, -height / 2), new CoordsDouble(width / 2, -height / 2),
			new CoordsDouble(width / 2, height / 2), new CoordsDouble(-width / 2, height / 2) }));
	}

	public double getDimension(int index)
	{
		return dimensions.position(index);
	}

	public double getWidth()
	{
		return getDimension(Coords.X);
	}

	public double getHeight()
	{
		return getDimension(Coords.Y);
	}

	public BoundBox createBoundBox(Environment env)
	{
		return new BarrierBoundBox(this, env);
	}

	public GraphicRenderer getGraphicRenderer()
	{
		return new BarrierRenderer(getWidth(), getHeight());
	}

	/**
	 * The barrier's rectangle, which its blip reads for the radius. A barrier takes no part in
	 * collisions: its bound box does the work.
	 */
	public Hull getHull()
	{
		return hull;
	}
}
