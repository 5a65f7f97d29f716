/*
 * Thread that, when run, writes the given frame's properties out through EntryFrame.
 */
package quaronia.display;

public class EntryFrame$StoreProperties extends Thread {

private final EntryFrame frame;

public EntryFrame$StoreProperties(EntryFrame frame) {
this.frame = frame;
}

public void run() {
EntryFrame.storeFrameProperties(frame);
}
}
