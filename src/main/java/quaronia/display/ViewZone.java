/*
 * Singleton BlipZone holding every blip known to the display, fed by network messages and filtered
 * into a smaller FocusZone. receive reads a series of sub-messages, each starting with a blip id:
 * in mode 0 an unknown id creates, initialises and registers a RemoteBlip, a known id updates that
 * blip, and a blip that turns invalid is removed. update moves every blip, and checkAll keeps
 * focusZone holding the valid blips that the focus zone itself accepts. The instance methods that
 * touch blips synchronize on the zone, so these passes do not interleave.
 */
package quaronia.display;

import quaronia.blip.Blip;
import quaronia.blip.BlipZone;
import quaronia.blip.MainBlip;
import quaronia.blip.RemoteBlip;

import java.util.Iterator;

import obrolia.message.IMessageReceiver;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public class ViewZone extends BlipZone implements IMessageReceiver {
    private static ViewZone instance = new ViewZone();
    /**
     * Subset of this zone's blips; removeBlip below takes a blip out of both so the subset never
     * keeps a blip the zone dropped.
     */
    private FocusZone focusZone = new FocusZone();
    public static final ViewZone getViewZone() {
        return instance;
    }
    
    public static final void reset() {
        // Replaces the singleton; holders of the old one keep using it, and the old focus zone is
        // not carried over.
        instance = new ViewZone();
    }

    private ViewZone() {
    }

    public synchronized void update() throws Exception {
        Iterator iter = getBlipIterator();
        // in a non-zero render mode the first blip is moved without checking
        if (AstroGui.renderMode != 0) {
            ((RemoteBlip) iter.next()).move();
        }
        while (iter.hasNext()) {
            RemoteBlip blip = (RemoteBlip) iter.next();
            blip.move();
        }
    }

    public synchronized boolean isWithinZone(Blip blip) {
        // every blip is accepted
        return true;
    }

    public synchronized void checkAll() {
        final int renderMode = AstroGui.renderMode;
        Iterator iter = getBlipIterator();
        // In mode 0 hasNext is checked before each blip, and the loop ends when the iterator is
        // exhausted.
        boolean checkNext = renderMode == 0;
        while (true) {
            if (checkNext && !iter.hasNext()) {
                return;
            }
            checkNext = true;
            Blip blip = (Blip) iter.next();
            boolean valid = blip.isValid();

            if (renderMode == 0) {
                if (!valid) {
                    // This class's removeBlip, so the blip also leaves focusZone; the rest of the
                    // pass is skipped for it.
                    removeBlip(blip);
                    continue;
                }
                // A valid blip's focus membership is then decided by the focus zone's own
                // isWithinZone test.
                valid = this.focusZone.isWithinZone(blip);
            }

            if (valid) {
                this.focusZone.addBlip(blip);
                if (renderMode == 0) {
                    continue;
                }
            }
            // In mode 0 reached for a valid blip outside the focus zone, taking it out in case it
            // was in focus earlier.
            this.focusZone.removeBlip(blip);
        }
    }

    public synchronized void removeBlip(Blip blip) {
        // Focus zone first, then the zone itself through BlipZone.
        focusZone.removeBlip(blip);
        super.removeBlip(blip);
    }

    public FocusZone getFocusZone() {
        return focusZone;
    }

    public synchronized void receive(MessageReader reader, MessageContext context) throws Exception {
        final int renderMode = AstroGui.renderMode;
        boolean hasMoreBytes = reader.hasMoreBytes();
        if (renderMode == 0) {
            if (!hasMoreBytes) return;
            hasMoreBytes = reader.hasMoreBytes();
        }
        while (true) {
            if (!hasMoreBytes) {
                if (renderMode == 0) return;
                hasMoreBytes = reader.hasMoreBytes();
                continue;
            }
            MessageReader message = reader.readMessage();

            // Each sub-message begins with the int id that keys blips in this zone.
            Integer blipId = new Integer(message.readInt());
    		RemoteBlip blip = (RemoteBlip) getBlip(blipId);

        	if (renderMode == 0 && blip == null) {
                // a new blip: read it, then register it
                blip = new RemoteBlip(blipId);
                // receive runs before init so the blip has its data; if either throws, the trace
                // is printed, the blip is not registered and reading goes on.
                try {
                    blip.receive(message, context);
                    blip.init();
                    addBlip(blip);
                    // The blip carrying MAIN_BLIP_ID also becomes the main blip.
                    if (blipId.intValue() == MainBlip.MAIN_BLIP_ID) {
                        MainBlip.setMainBlip(blip);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        	} else {
                try {
                    blip.receive(message, context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // drop the blip if it is no longer valid
            while (!blip.isValid()) {
                // In mode 0 an invalid blip is removed from both zones once and the inner loop
                // exits.
                if (renderMode == 0) {
                    removeBlip(blip);
                    break;
                }
                try {
                    addBlip(blip);
                    if (blipId.intValue() == MainBlip.MAIN_BLIP_ID) {
                        MainBlip.setMainBlip(blip);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        blip.receive(message, context);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            // In mode 0 the outer loop returns once the reader has no bytes left.
            hasMoreBytes = reader.hasMoreBytes();
        }
    }
}
