/*
 * Abstract strategy for applying an integer repair amount to a list of modules.
 */
package quaronia.vehicle;

import java.util.List;

public abstract class RepairManager {

    public abstract void doRepair(List modules, int repairValue);
}
