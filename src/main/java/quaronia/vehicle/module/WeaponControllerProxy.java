/*
 * Controller view of a weapon module: fire and stopFire cast the wrapped module to
 * WeaponController and forward the call, so the module passed in must implement it.
 */
package quaronia.vehicle.module;

import quaronia.module.WeaponController;

public class WeaponControllerProxy extends ActivatableProxy implements WeaponController {
    public WeaponControllerProxy(Module module) {
        super(module);
    }

    public void fire() throws Exception {
        ((WeaponController) getModule()).fire();
    }

    public void stopFire() throws Exception {
        ((WeaponController) getModule()).stopFire();
    }

}
