/*
 * Fixture archetype holding a vent diameter as a short; its user identifier is simply the
 * archetype type.
 */
package quaronia.vehicle.module;

public class VentArchetype extends FixtureArchetype {
    private short diameter;

    public short getDiameter() {
        return diameter;
    }

    public void setDiameter(short diameter) {
        this.diameter = diameter;
    }

    public String getUserIdentifier() {
        return getType();
    }
}
