/*
 * Declares a single callback that receives an EnergyRenderer to add.
 */
package quaronia.vehicle.module;

import quaronia.image.EnergyRenderer;

public interface ModuleChangeListener {
    public void addEnergyImage( EnergyRenderer er );
}
