/*
 * Message handler that passes view updates to the ViewZone and runs its own thread that refreshes
 * the DisplayFrame roughly every 250 ms. Constructing one starts that thread at raised priority
 * and calls kill on the previous instance, so in mode 0 only the newest loop keeps going. receive
 * first moves the existing blips, then applies any remaining bytes as blip data, and when the
 * context holds no further message it wakes the refresh thread early through notifyAll.
 */
package quaronia.display;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;

public class ViewZoneMessageHandler extends MessageHandler implements Runnable {
    private static ViewZoneMessageHandler instance;
    /**
     * Cleared by kill; in mode 0 the loop ends on the first check after that.
     */
    private boolean running = true;

    public ViewZoneMessageHandler() {
        // kill an already running instance
        if (instance != null) instance.kill();
        instance = this;

        Thread thread = new Thread(this);
        thread.setPriority(Thread.NORM_PRIORITY + 3);
        thread.start();
    }

    public void kill() {
        running = false;
    }

    public void receive(MessageReader message, MessageContext context) throws Exception {
        // update the visible zone
        ViewZone viewZone = ViewZone.getViewZone();
        // Existing blips move before new data is applied.
        viewZone.update();

        if (message.hasMoreBytes()) {
            viewZone.receive(message, context);
        }
        // Waking the loop redraws the frame right after the last message of a batch instead of
        // waiting out the pause.
        if (!context.hasMessage()) {
            // Notify that we've received everything and what not
            synchronized(this) {
                notifyAll();
            }
        }
    }

    public void run() {
        final int renderMode = AstroGui.renderMode;
        boolean firstPass = true;
        // continuously update, until stopped
        while (renderMode != 0 || running) {
            boolean update = firstPass || running;
            firstPass = false;
            try {
            	if (renderMode == 0) {
	                // make sure there is a display frame to update
	                DisplayFrame frame = DisplayFrame.getDisplayFrame();
	                // In mode 0 the frame may not exist yet; the loop then just waits and tries
	                // again.
	                if (frame != null) {
	                    frame = DisplayFrame.getDisplayFrame();
	                    frame.update();
	                }
                } else if (update) {
                    DisplayFrame.getDisplayFrame().update();
                }

                // wait a bit
                synchronized(this) {
                    // 250 ms pause, cut short by notifyAll in receive; exceptions from waiting or
                    // updating are printed and the loop continues.
                    wait(250);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
