/*
 * Sets up the display. The constructor records itself as the static instance, switches the
 * ScreenManager to the default screen mode, builds a DisplayFrame for that mode and the given
 * PlayerManager, makes it the main window, then sizes it, announces the size and draws it once.
 * setMessagingHost hands a host to the current frame. getUsage builds its text from a class name
 * loaded by reflection and cached in cachedClass.
 */
package quaronia.display;

import quaronia.game.PlayerManager;
import quaronia.game.ScreenManager;
import quaronia.game.ScreenMode;

import obrolia.message.MessagingHost;

public class Viewer {
    private static Viewer instance;

    public static Viewer getViewer() {
        return instance;
    }

    static Class cachedClass;
	
	public static String getUsage() {
		// The class is loaded on the first call and reused after; a missing class surfaces as
		// NoClassDefFoundError from loadClass.
		return (cachedClass == null ? (cachedClass = loadClass(decode(""))) : cachedClass).getName() +
			decode("");
	}
	

    private PlayerManager playerManager;
    private MessagingHost messagingHost;

    public Viewer(PlayerManager playerManager) throws Exception {
        // Set first so getViewer returns this object while setup runs; each new Viewer replaces
        // it.
        instance = this;
        
        // store the player manager
        this.playerManager = playerManager;

        // set up the Screenmode/screenmanager stuff
        ScreenManager screenManager = ScreenManager.getScreenManager();
        screenManager.changeScreenMode(ScreenMode.getDefaultScreenMode());

        // create a frame for ourself
        DisplayFrame displayFrame = new DisplayFrame(new HackDisplayFrameConfig(ScreenMode.getDefaultScreenMode()), playerManager);
        screenManager.setMainWindow(displayFrame);

        // get the frame to do its thang
        displayFrame.resize();
        displayFrame.fireScreenSizeChangeEvent();
        displayFrame.update();
    }

    public void setMessagingHost(MessagingHost messagingHost) {
        // set up stuff related to the new messaging host
        DisplayFrame displayFrame = DisplayFrame.getDisplayFrame();
        
        // Uses whichever frame getDisplayFrame returns now, normally the one the constructor
        // created.
        displayFrame.setHost(messagingHost);
    }
	
	/**
	 * Loads a class by name.
	 * 
	 * @param name
	 * @return Class
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
			
		} catch (ClassNotFoundException x) {
			// Turns the checked exception into an Error so callers such as getUsage need no throws
			// clause.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	private final static String decode(String s) {
        char[] ar = s.toCharArray();
        int i = 0;
        int l = ar.length;
        if (l == 0) return "";
        do {
            // Same self-reversing XOR scheme as the other classes, with its own five constants
            // cycled by index mod 5; empty input returns at once.
            ar[i] = (char)(ar[i]^(i%5==0?0x1A:i%5==1?0x6C:i%5==2?0x2F:i%5==3?0x0F:0x57));
            i++;
        } while (i < l);
        return new String(ar);
    }
}
