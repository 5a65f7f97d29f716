/*
 * Holds the deploy data for a beam fired by a ray beam module. At construction it adds the firing
 * module's vehicle to an exclusion set.
 */
package quaronia.vehicle.module;

import quaronia.entity.Entity;
import quaronia.environment.DeployInfo;

import java.util.HashSet;
import java.util.Set;

public class RayBeam$BeamDeployInfo extends DeployInfo {

    private final RayBeam module;
    private Set exclusionSet;

    public RayBeam$BeamDeployInfo(RayBeam module, Entity deployee) {
        super(deployee);
        this.module = module;
        exclusionSet = new HashSet();
        // The set holds one entry from here on, so hasExclusions is true unless a caller empties
        // the live set that getExclusionSet returns.
        exclusionSet.add(module.getVehicle());
    }
    
    public boolean hasExclusions() {
        return exclusionSet.size() > 0;
    }

    public Set getExclusionSet() {
        return exclusionSet;
    }
}
