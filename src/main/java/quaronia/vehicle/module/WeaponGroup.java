/*
 * Sends fire or stopFire to each controller in the group in iterator order. An exception from one
 * controller ends the loop, so the controllers after it receive nothing in that pass.
 */
package quaronia.vehicle.module;

import quaronia.module.WeaponController;

import java.util.Iterator;

public class WeaponGroup extends ActivatableGroup implements WeaponController {
    public void fire() throws Exception {
for (Iterator i = controllerIterator(); i.hasNext();) {
            WeaponController wlc = (WeaponController) i.next();
            wlc.fire();
        }         
    }

    public void stopFire() throws Exception {
for (Iterator i = controllerIterator(); i.hasNext();) {
            WeaponController wlc = (WeaponController) i.next();
            wlc.stopFire();
        }         
    }
}
