package quaronia.entity;

import obrolia.image.SingleImageRenderer;

/**
 * Archetype of an Asteroid: its image and hull.
 */
public class AsteroidArchetype extends EntityArchetype
{
	public Entity preCreate() throws Exception
	{
		Asteroid asteroid = new Asteroid();
		asteroid.setGraphicRenderer(new SingleImageRenderer(getImageResourceID()));
		return asteroid;
	}
}
