/*
 * A thread whose run method calls cleanup on the screen manager it was built with, so it can be
 * registered as a JVM shutdown hook.
 */
package quaronia.game;

public class ScreenManager_1_4$CleanupScreen extends Thread {

    private final ScreenManager_1_4 manager;

    public ScreenManager_1_4$CleanupScreen(final ScreenManager_1_4 sm) {

        manager = sm;

    }

    public void run() {

        this.manager.cleanup();

    }

}
