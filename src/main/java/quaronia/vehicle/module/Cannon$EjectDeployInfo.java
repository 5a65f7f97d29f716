/*
 * Describes where a projectile fired by a cannon enters the world and how fast it moves, for the
 * vehicle's deploy manager. The launch point and heading come from the cannon's vent, turned into
 * world space by the vehicle's azimuth and location. The firing vehicle is put in the exclusion
 * set.
 */
package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.environment.AbstractDeployInfo;

import java.util.HashSet;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;

public class Cannon$EjectDeployInfo extends AbstractDeployInfo
{
	public Cannon$EjectDeployInfo(Cannon cannon, Entity entity)
	{
		this.cannon = cannon;
		this.entity = entity;
		exclusions = new HashSet();
		// The firing vehicle goes into the set here, so hasExclusions is true from construction on
		// unless the set is changed through getExclusionSet.
		exclusions.add(cannon.getVehicle());
	}

	public Entity getEntity()
	{
		return entity;
	}

	public IPosition getPosition()
	{
		IPosition iposition = cannon.getVentPosition();
		Coords coords = iposition.getLocation().getMutable();
		// The vent offset is relative to the vehicle, so it is rotated by the vehicle azimuth
		// before the vehicle location is added, which gives world coordinates.
		coords.rotateBy(cannon.getVehicle().getAzimuth());
		coords.add(cannon.getVehicle().getLocation());
		double d = iposition.getAzimuth() + cannon.getVehicle().getAzimuth();
		return new Position(coords, d);
	}

	public IPosition getVelocity()
	{
		Coords coords = new CoordsDouble();
		// Starts from zero and extends exitVelocity along the vent azimuth, then rotates into the
		// world frame and adds the vehicle velocity, so the shot inherits the carrier's motion.
		coords.increase(cannon.getVentPosition().getAzimuth(), cannon.getExitVelocity());
		coords.rotateBy(cannon.getVehicle().getAzimuth());
		coords.add(cannon.getVehicle().getVelocity().getLocation());
		return new Position(coords, 0.0D);
	}

	public boolean hasExclusions()
	{
		return exclusions.size() > 0;
	}

	public Set getExclusionSet()
	{
		return exclusions;
	}

	private final Cannon cannon;
	private Entity entity;
	private Set exclusions;
}
