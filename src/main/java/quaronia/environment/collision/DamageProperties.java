/*
 * Damage parameters of a collision. Subclasses supply the impact energy, while the absorption
 * ratio 0.5 and damage 0 are defaults they may override.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

public abstract class DamageProperties {
    public abstract double getEnergy(final Entity source, final Entity target);

    public double getEnergyAbsorption() {
        return DEFAULT_ABSORPTION_RATIO;
    }

    public int getDamage() {
        return DEFAULT_DAMAGE;
    }

    public final static double DEFAULT_ABSORPTION_RATIO = 0.5;
    public final static int DEFAULT_DAMAGE = 0;
}
