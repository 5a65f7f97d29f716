/*
 * Controller view of a Warhead: activation goes through ActivatableProxy, while arm and detonate
 * cast the wrapped module back to Warhead and forward to it.
 */
package quaronia.vehicle.module;

import quaronia.module.WarheadController;

public class WarheadControllerProxy extends ActivatableProxy implements WarheadController {
    public WarheadControllerProxy(Warhead warhead) {
        super(warhead);
    }

    public void arm() {
        ((Warhead) getModule()).arm();
    }

    public void detonate() {
        ((Warhead) getModule()).detonate();
    }
}
