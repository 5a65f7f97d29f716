/*
 * Warhead archetype holding the shock and radius that Warhead.detonate passes to the explosion
 * factory. The setters are protected and are filled by WarheadArchetypeBuilder, and the default
 * driver is a new WarheadDriver.
 */
package quaronia.vehicle.module;

import quaronia.plugin.Driver;
import quaronia.plugin.WarheadDriver;

public class WarheadArchetype extends ModFixArchetype {

    private int shock;
    private double radius;

    public Driver getDefaultDriver() {
        return new WarheadDriver();
    }


    protected void setShock(int shock) {
        this.shock = shock;
    }

    public int getShock() {
        return shock;
    }

    protected void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}
