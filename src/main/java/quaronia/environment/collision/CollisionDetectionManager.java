/*
 * Lazily created singleton that runs pair tests through one shared exact detector. Each call wraps
 * the given listener in a fresh CollisionInfo and returns the detector's verdict.
 */
package quaronia.environment.collision;

import quaronia.entity.Entity;

public class CollisionDetectionManager {
    public static final CollisionDetector EXACTTEST = new ExactTest();

    private static CollisionDetectionManager manager;  

    private CollisionDetectionManager() {};

    public static CollisionDetectionManager getManager() {
        if (manager == null) {
            manager = new CollisionDetectionManager();
        }

        return manager;
    }

    /**
     * A new CollisionInfo per call keeps the listener of one test out of every other test.
     */
    public DetectInfo doTest(final Entity entityA, final Entity entityB, final CollisionEventListener listener) {
        CollisionInfo info = new CollisionInfo();

        info.addListener(listener);

        return EXACTTEST.detect(entityA, entityB, info);
    }
}
