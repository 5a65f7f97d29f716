/*
 * Computes collision energy as the source entity's mass times the square of its speed relative to
 * the target. A single shared instance is built eagerly and handed out.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

import obrolia.coords.Coords;

public class BodyDamageProperties extends DamageProperties {
    private static BodyDamageProperties instance = new BodyDamageProperties();

    public static BodyDamageProperties getBodyDamagePropertiesInstance() {
        return instance;
    }

    /**
     * Example: mass 2 and a relative speed of 5 give 2 × 25 = 50.
     */
    public double getEnergy(final Entity source, final Entity target) {
        Coords relativeVelocity = relativeVelocity(source, target);
        double speed = relativeVelocity.range(Coords.CENTER);

        return source.getMass() * Math.pow(speed, 2);
    }

    /**
     * Source velocity minus target velocity, so the direction depends on argument order.
     */
    private Coords relativeVelocity(final Entity source, final Entity target) {
        Coords relativeVelocity = source.getVelocity().getLocation();
        relativeVelocity = relativeVelocity.getMutable();
        relativeVelocity.subtract(target.getVelocity().getLocation());
        return relativeVelocity;
    } 
}
