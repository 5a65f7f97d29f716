/*
 * Exclusion pair that also needs a few simulation cycles to pass before it expires. When a
 * velocity change arrives before then, it registers itself as a special environment updater. It
 * then removes that registration and the pair once it has expired.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;
import quaronia.environment.Environment;
import quaronia.environment.EnvironmentContext;
import quaronia.environment.EnvironmentUpdatable;
import quaronia.time.Time;

public class CycleExclusionPair extends ExclusionPair implements EnvironmentUpdatable {
    private long creationCycle;

    public CycleExclusionPair(Environment environment, final Entity entityA, final Entity entityB) {
        super(environment, entityA, entityB);
        creationCycle = Time.getCycle();
    }

    public boolean isExpired() {
        // Needs more than two cycles since creation: a pair created at cycle 10 can expire at
        // cycle 13 but not at cycle 12.
        return super.isExpired() && (Time.getCycle() - creationCycle > 2);
    }

    public void fireVelocityChangeEvent() {
        boolean debug = false;

        // The pair is invalidated on every velocity change, whether or not it has expired.
        setValid(false);

        if (debug || isExpired()) {
            super.fireVelocityChangeEvent();
            if (!debug) return;
        }

        getEnvironment().addSpecialUpdater(this);
    }    

    public void doUpdate(final EnvironmentContext context) {
        if (isExpired()) {
            getEnvironment().removeSpecialUpdater(this);
            removePair();
        }
    }
}
