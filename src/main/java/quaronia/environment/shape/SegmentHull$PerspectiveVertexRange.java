/*
 * Mutable holder pairing a vertex key with a range; callers overwrite both fields while tracking
 * extreme vertices.
 */
package quaronia.environment.shape;

import quaronia.util.IVertexKey;

public class SegmentHull$PerspectiveVertexRange
{

	public IVertexKey vertex;
	public double range;

	public SegmentHull$PerspectiveVertexRange(IVertexKey vertex, double range)
	{
		this.vertex = vertex;
		this.range = range;
	}

	public SegmentHull$PerspectiveVertexRange()
	{
		this.range = 0.0;
	}

}
