package quaronia.game;

import quaronia.display.EntryWindow;
import quaronia.display.GuiProperties;
import quaronia.misc.Feedback;
import quaronia.misc.GuiSettings;

import obrolia.locator.GameAnnouncer;
import obrolia.resource.FileResourceManager;
import obrolia.resource.ResourceManager;

/**
 * The start of the game client: java quaronia.game.StartAstro resourceRoot
 */
public class StartAstro {

    private static StartAstro instance;

    private Initializer initializer;

    public static void main(String[] args) throws Exception {
        new StartAstro(args[0].trim());
    }

    public StartAstro(String resourceRoot) throws Exception {
        instance = this;
        GuiSettings.init();
        ResourceManager.setManager(new FileResourceManager(resourceRoot));
        SplashScreen.showSplashScreen();
        initializer = new InitializerImpl();
        EntryWindow.getEntryWindow().setInitializer(initializer);
    }

    public static StartAstro getStartAstro() {
        return instance;
    }

    public static Initializer getInitializer() {
        return instance == null ? null : instance.initializer;
    }

    /**
     * Quits the client through a QuitRequest, which ends the process if
     * quitting takes too long.
     */
    public static void exit() {
        try {
            new QuitRequest().doRequest();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Ends a game hosted here, stores the settings and shows the
     * feedback window; exits unless that window is open.
     */
    public void quit() throws Exception {
        if (Game.getGame() != null) {
            Game.getGame().endGame();
        }
        GameAnnouncer.terminateAll();
        GuiProperties.cleanup();
        if (Feedback.showFeedback()) {
            System.exit(0);
        }
    }
}
