/*
 * Deployment info for a scenario entity whose avoidCollisionCheck always returns true.
 */
package quaronia.environment;

import quaronia.entity.Entity;

public class ScenarioDeployInfo extends DeployInfo {
    public ScenarioDeployInfo(Entity obj) {
	super(obj);
    }
    
    public boolean avoidCollisionCheck() {
	return true;
    }
}
