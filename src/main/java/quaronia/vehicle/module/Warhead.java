/*
 * Warhead module that goes online once it is attached to a vehicle. When detonated, it deploys an
 * explosion sized from its archetype at the vehicle's position and then queues the vehicle's
 * destruction. Controllers reach it through WarheadControllerProxy, and arm does the same as
 * activate.
 */
package quaronia.vehicle.module;

import quaronia.entity.Explosion;
import quaronia.entity.ExplosionFactory;
import quaronia.environment.DeployManager;
import quaronia.module.ModuleController;
import quaronia.module.WarheadController;

public class Warhead extends Module implements WarheadController {
    public boolean online = false;

    public ModuleController getModuleController() {
        return new WarheadControllerProxy(this);
    }

    public void activate() {
        // Does nothing when already online or without a vehicle, so the vehicle is told only once.
        if (!online && getVehicle() != null) {
            online = true;
            getVehicle().activate(this);
        }
    }

    public boolean isOnline() {
        return online;
    }

    public void arm() {
        activate();
    }

    public void detonate() {
        try {
            DeployManager deployManager = getVehicle().getDeployManager();
            WarheadArchetype archetype = (WarheadArchetype) getArchetype();
            Explosion explosion = ExplosionFactory.getExplosionFactory().createExplosion(archetype.getShock(), archetype.getRadius());
            explosion.setPosition(getVehicle().getPosition());
            deployManager.deploy(explosion);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when building or deploying the explosion throws, since that exception is only
        // printed.
        getVehicle().enQueueDestruction();
    }
}
