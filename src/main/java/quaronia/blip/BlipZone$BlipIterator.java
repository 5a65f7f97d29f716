/*
 * Index-based iterator over a zone's blip list. It reads the live list on every call, so removing
 * a blip during iteration shifts later blips past the cursor.
 */
package quaronia.blip;

import java.util.Iterator;

public class BlipZone$BlipIterator implements Iterator {

    private final BlipZone zone;
    private int index;

    public BlipZone$BlipIterator(BlipZone zone) {
        this.zone = zone;
        this.index = 0;
    }

    public boolean hasNext() {
        return index < BlipZone.getBlips(zone).size();
    }

    public Object next() {
        return BlipZone.getBlips(zone).get(index++);
    }

    public void remove() {
    }

}
