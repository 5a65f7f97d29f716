/*
 * Singleton repair strategy that gives the whole repair value to the first module in the list.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.Module;

import java.util.List;

public class RoundRobinRepairManager extends RepairManager {

    private static final RoundRobinRepairManager INSTANCE = new RoundRobinRepairManager();

    public static RepairManager getRoundRobinRepairManager() {
        return INSTANCE;
    }

    public void doRepair(List modules, int repairValue) {

        //currently round robin goes for the first module
        if (modules.size() < 1) {
            // An empty list means there is nothing to repair.
            return;
        }
        
        // Elements must be Module instances, or this cast throws ClassCastException.
        Module module = (Module) modules.get(0);
        module.doRepair(repairValue);
    }
}
