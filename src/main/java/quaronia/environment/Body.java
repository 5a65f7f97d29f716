/*
 * A rigid body that records the damage from its latest collision, scaled by the other body's
 * energy absorption.
 */
package quaronia.environment;

import JSci.physics.RigidBody2D;

public class Body extends RigidBody2D {

	public static final double DEFAULT_ENERGY_ABSORBTION = .1D;
	public static final double DAMAGE_FACTOR = 1000000D;
	private double damage = 0.0D;
	private double energyAbsorbtion = DEFAULT_ENERGY_ABSORBTION;

	public double getEnergyAbsorbtion() {
		return energyAbsorbtion;
	}

	public void setEnergyAbsorbtion(double energyAbsorbtion) {
		this.energyAbsorbtion = energyAbsorbtion;
	}

	public double getDamage() {
		return damage;
	}

	/**
	 * Damage is the absolute change in total energy across the inherited collide call with 0.75,
	 * reduced by the other body's absorption. A change of 10 with absorption 0.1 gives damage 9.
	 * The value overwrites earlier damage and leaves the other body's damage untouched.
	 */
	public RigidBody2D collide(Body other) {
		double energy = energy() + other.energy();
		super.collide(other, 0.75D);
		double dmg = Math.abs((energy() + other.energy()) - energy);
		damage = (1.0D - other.getEnergyAbsorbtion()) * dmg;
		return this;
	}

}
