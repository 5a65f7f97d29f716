/*
 * Passes arm and detonate to every controller in the group, in the order controllerIterator gives
 * them. Each element must be a WarheadController, or the cast throws.
 */
package quaronia.vehicle.module;

import quaronia.module.WarheadController;

import java.util.Iterator;

public class WarheadGroup extends ActivatableGroup implements WarheadController {

    public void arm() {
for (Iterator i = controllerIterator(); i.hasNext();) {
            WarheadController c = (WarheadController) i.next();
            c.arm();
        }         
    }

    public void detonate() {
for (Iterator i = controllerIterator(); i.hasNext();) {
            WarheadController c = (WarheadController) i.next();
            c.detonate();
        }         
    }
}
