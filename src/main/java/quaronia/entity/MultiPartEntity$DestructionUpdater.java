/*
 * One-shot updater: when the environment runs it, it unregisters itself from the vehicle's
 * environment and then destroys the vehicle, so a destruction queued through enQueueDestruction
 * happens during an update pass.
 */
package quaronia.entity;

import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;

public class MultiPartEntity$DestructionUpdater implements EnvironmentUpdatable
{

    private final MultiPartEntity vehicle;

    public MultiPartEntity$DestructionUpdater( final MultiPartEntity vehicle )
    {
        this.vehicle = vehicle;
    }

    public void doUpdate( EnvironmentContext ec ) throws Exception
    {
        vehicle.getEnvironment().removeVehicleSpecialUpdater(this);
        vehicle.destroy();
    }

}
