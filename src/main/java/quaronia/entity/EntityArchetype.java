/*
 * Shared template for one kind of entity, holding its image, image resource id and hull, and
 * producing configured instances through create.
 */
package quaronia.entity;

import quaronia.environment.shape.Hull;

import java.awt.Image;

import obrolia.resource.ResourceBase;

/**
 * Base class for all game entity archetype objects.
 *
 */
public abstract class EntityArchetype extends ResourceBase
{
	private Image image;
	private String imageResourceId;

	private Hull hull;


	/* ***************************************************************************
	 * ResourceBase stuff
	 *************************************************************************** */

	protected void setImageResourceId(String irid)
	{
		imageResourceId = irid;
		return;
	}

	public String getImageResourceID()
	{
		return imageResourceId;
	}

	protected void setImage(Image image)
	{
		this.image = image;
	}

	public Image getImage()
	{
		return image;
	}


	/* ***************************************************************************
	 * EntityArchetype attributes
	 *************************************************************************** */

	protected void setHull(Hull hull)
	{
		this.hull = hull;
	}


	public Hull getHull()
	{
		return hull;
	}


	/**
	 * Subclass preCreate builds the instance, the archetype is attached, then checkValid runs; the
	 * archetype must come first because validation and renderer lookups read it. A failed check
	 * throws and the new entity is not returned.
	 */
	public final Entity create() throws Exception
	{
		Entity result = preCreate();
		result.setArchetype(this);

		result.checkValid();
		return result;
	}

	/**
	 * Subclasses should override this to call subclass Entity constructor, to return appropriate
	 * Entity subclass.
	 */
	public abstract Entity preCreate() throws Exception;


	/**
	 * Default mass for every archetype that doesn't override it; Entity.getMass, and through it
	 * the physics body, read this.
	 */
	public double getMass()
	{
		return 100;
	}
}
