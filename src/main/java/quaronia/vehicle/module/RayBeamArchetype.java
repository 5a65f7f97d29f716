/*
 * Archetype for ray beam modules. It names the default weapon driver and creates a fresh Beam from
 * its own beam archetype each time RayBeam starts firing.
 */
package quaronia.vehicle.module;

import quaronia.entity.Beam;
import quaronia.entity.BeamArchetype;
import quaronia.module.DefaultWeaponDriver;
import quaronia.plugin.Driver;

public class RayBeamArchetype extends EmitterArchetype {

    private BeamArchetype beamArchetype = new BeamArchetype();

    public Driver getDefaultDriver() {
        return new DefaultWeaponDriver();
    }
    
    public Beam createBeam() throws Exception {
        return (Beam) beamArchetype.create();
    }
}
