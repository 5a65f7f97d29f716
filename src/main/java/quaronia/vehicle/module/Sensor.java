/*
 * Base for vehicle sensors. It tracks an online flag and registers or unregisters itself with its
 * vehicle when that flag changes. Range falls back to a fixed visual range, and the bound box and
 * update hooks do nothing here.
 */
package quaronia.vehicle.module;

import quaronia.environment.bound.BoundBox;
import quaronia.module.Activatable;

public abstract class Sensor extends Module implements Activatable {

    private boolean online;

    public void activate() {
        // Repeat calls and calls with no vehicle return early, so the vehicle sees each state
        // change once.
        if (online || getVehicle() == null) {
            return;
        }

        online = true;
        getVehicle().activate(this);
    }

    public void deActivate() {
        if (!online || getVehicle() == null) {
            return;
        }

        online = false;
        getVehicle().deActivate(this);
    }

    public boolean isOnline() {
        return online;
    }

    public double getRange() {
        return visualRange();
    }

    public double visualRange() {
        return 10000.0;
    }

    public BoundBox getBoundBox() {
        return null;
    }

    public void updateSensor() throws Exception {
    }

}
