/*
 * Holds blips indexed by ID in a map and in insertion order in a list, and subclasses decide
 * through isWithinZone which blips belong. Blips enter through addBlip, which ignores duplicate
 * IDs and notifies the single listener. They leave through removeBlip, checkAll or transmit. The
 * two collections must stay in step, so changes go through these synchronized methods.
 */
package quaronia.blip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;

public abstract class BlipZone implements IMessageTransmitter {

    /**
     * Keyed by blip ID; addBlip and removeBlip keep its contents matching blipList.
     */
    private Map blipsById = null;
    private List blipList = null;
    private IBlipEventListener listener = null;

    static Class blipSymbolClass;

    public BlipZone() {
        blipsById = new HashMap(1000);
        blipList = new ArrayList(1000);
    }

    public synchronized void addBlip(Blip blip) {
        if (blipsById.containsKey(blip.getID())) {
            return;
        }
        blipsById.put(blip.getID(), blip);
        blipList.add(blip);
        if (listener != null) {
            listener.fireBlipAddedEvent(blip);
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void addListener(IBlipEventListener listener) {
        this.listener = listener;
    }

    public synchronized Blip getBlip(Integer blipId) {
        return (Blip) blipsById.get(blipId);
    }

    public synchronized void removeBlip(Blip blip) {
        if (!blipsById.containsKey(blip.getID())) {
            return;
        }
        removeBlip(blip.getID());
        blipList.remove(blip);
    }

    public synchronized void removeBlip(Integer blipId) {
        Blip blip = (Blip) blipsById.get(blipId);
        blipList.remove(blip);
        blipsById.remove(blipId);
    }

    public synchronized void checkAll() {
        // Out-of-zone blips are collected first and removed after the loop. The iterator walks the
        // live list by index, so removing inside the loop would skip the blip after each removed
        // one.
        List deleted = null;
        Iterator iter = getBlipIterator();
        while (iter.hasNext()) {
            Blip blip = (Blip) iter.next();
            if (isWithinZone(blip)) {
                continue;
            }
            if (deleted == null) {
                deleted = new ArrayList();
            }
            deleted.add(blip);
        }
        if (deleted == null) {
            return;
        }
        Iterator delIter = deleted.iterator();
        while (delIter.hasNext()) {
            removeBlip((Blip) delIter.next());
        }
    }

    public abstract boolean isWithinZone(Blip blip);

    public Iterator getBlipIterator() {
        return new BlipZone$BlipIterator(this);
    }

    public void addToSet(Set set) {
        set.addAll(blipList);
    }

    /**
     * Writes a new message tagged with the blip symbol, then each blip's own content. A blip that
     * reports itself invalid is removed only after it has been transmitted.
     */
    public synchronized void transmit(MessageWriter out, MessageContext ctx) throws Exception {
        out = out.createMessage();
        if (blipSymbolClass == null) {
            // The class is resolved once and kept in the static field for later transmits.
            blipSymbolClass = loadClass(xorDecode(""));
        }
        out.setSymbol(ctx.getSymbol(blipSymbolClass.getName()));
        // Iterates over a copy because removeBlip changes blipList inside the loop.
        Iterator iter = new ArrayList(blipList).iterator();
        while (iter.hasNext()) {
            Blip blip = (Blip) iter.next();
            blip.transmit(out, ctx);
            if (blip.isValid()) {
                continue;
            }
            removeBlip(blip);
        }
    }

    /**
     * Turns a missing class into an error, so callers need no checked-exception handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Gives the iterator package-level access to the live list, not a copy.
     */
    static List getBlips(BlipZone zone) {
        return zone.blipList;
    }

    // XORs each char with a repeating five-value key
    private static String xorDecode(String str) {
        char[] data_arr = str.toCharArray();
        int len = data_arr.length;
        // Needed because the do-while body runs before its test and would index an empty array.
        if (len == 0) return "";
        int ii = 0;
        do {
            int mask;
            switch (ii % 5) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 57;
                    break;
                default:
                    mask = 126;
                    break;
            }
            data_arr[ii] ^= mask;
            ii++;
        } while (ii < len);
        return new String(data_arr);
    }

}
