/*
 * Power plant that adds its archetype's maximum power to the vehicle on every update, with no
 * setup and no throttle.
 */
package quaronia.vehicle.module;

public class Reactor extends PowerPlant {

    public int getPriority() {
        return 7;
    }

    public void init() {
        // Nothing to do
    }

    public synchronized void update() {
        getVehicle().addPower(((PowerPlantArchetype) getArchetype()).getMaxPower());
    }
}
