package quaronia.entity;

import quaronia.environment.shape.Hull;
import quaronia.environment.shape.SingleVertexHull;
import quaronia.image.RayBeamRenderer;
import java.awt.Color;
import java.io.Serializable;

/**
 * Archetype of the Beam of a ray beam module, drawn by a RayBeamRenderer.
 * Serializable because the ray beam archetype holds one.
 */
public class BeamArchetype extends EntityArchetype implements Serializable
{
	public static final double RANGE = 500.0D;
	public static final float WIDTH = 2.0F;
	public static final double INTENSITY = 1.0D;
	public static final Color COLOR = Color.RED;

	public Entity preCreate()
	{
		Beam beam = new Beam();
		beam.setGraphicRenderer(new RayBeamRenderer(RANGE, WIDTH, INTENSITY, COLOR));
		return beam;
	}

	public Hull getHull()
	{
		return new SingleVertexHull();
	}
}
