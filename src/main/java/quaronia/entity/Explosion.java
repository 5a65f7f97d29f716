/*
 * Entity that lives for a set number of move steps, taken from its renderer's frame count, and
 * then destroys itself. As a Shockwave, its strength falls linearly to zero at its radius. Its own
 * radius field replaces the hull radius, and hasShock lets the shock be taken only once.
 */
package quaronia.entity;

import quaronia.environment.Environment;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.ShockwaveBoundBox;
import quaronia.environment.shape.Hull;

import obrolia.coords.Coords;
import obrolia.image.GraphicRenderer;

/**
 * Explosion
 *
 */
public class Explosion extends Entity implements Shockwave
{
	private int timeToLive;
	/**
	 * Starts true and is cleared by the first hasShock call.
	 */
	private boolean shockPending = true;
	private int shock;
	private double radius;


	/* ***************************************************************************
	 * Explosion Entity attributes
	 *************************************************************************** */

	protected Explosion()
	{
		// no op
	};


	public void setTimeToLive(int ttl)
	{
		timeToLive = ttl;
	}


	/* ***************************************************************************
	 * Shock wave/ shock wave-related attributes
	 *************************************************************************** */

	public void setShock(int shock)
	{
		this.shock = shock;
	}

	public int getShock()
	{
		return shock;
	}


	public boolean hasShock() {
		// Read-and-clear: the first call returns true, and every later call returns false.
		boolean rv = shockPending;
		shockPending = false;
		return rv;
	}


	public void setRadius(double r)
	{
		this.radius = r;
	}

	public double getRadius()
	{
		return this.radius;
	}

	public int getShock(Coords loc)
	{
		double r = loc.range(getLocation());
		// Locations beyond the radius get no shock; exactly at the radius the coefficient below is
		// 0.
		if (r > getRadius())
		{
			return 0;
		}

		// Linear falloff: shock 10000, radius 750 and range 375 give coeff 0.5 and a result of
		// 5000; the int cast truncates toward zero.
		double coeff = 1 - (r / getRadius());
		return (int)(coeff * shock);
	}




	/**
	 * Creates bound box for this explosion.
	 *
	 * @param env		Environment for this explosion
	 * @return			BoundBox
	 */
	public BoundBox createBoundBox(Environment env)
	{
		return new ShockwaveBoundBox(this, env);
	}


	public GraphicRenderer getGraphicRenderer()
	{
		return ((ExplosionArchetype)getArchetype()).getGraphicRenderer();
	}

	public Hull getHull()
	{
		return getArchetype().getHull();
	}


	/* **************************************************************************
	 * Explosion state control
	 *************************************************************************** */

	public boolean requestUpdates()
	{
		return true;
	}


	/**
	 * Overrides Entity.move without calling it, so position is not advanced by velocity. With
	 * timeToLive 3, the fourth call finds 0 and calls destroy.
	 */
	public void move()
    {
		try
		{
		if (timeToLive <= 0)
		{
			destroy();
		}

			timeToLive--;
        }
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
