package obrolia.image;

import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

public class ImageCache {
    private Map cacheMap = new HashMap(25);

    private BufferedImage image;

    private LinkedList recentKeys = new LinkedList();

    private RenderKey latestKey;

    /**
     * {@code true} once an image has been set.
     */
    public synchronized boolean isInitialized() {
        return this.image != null;
    }

    /**
     * Sets the "current" image and resets the cache so it holds only this
     * image.
     */
    public synchronized void setImage(RenderKey renderKey, BufferedImage img) {
        this.image = img;
        this.cacheMap.clear();

        this.latestKey = renderKey;
        this.cacheMap.put(this.latestKey, new SoftReference(this.image));
        this.recentKeys.addFirst(new SoftReference(this.latestKey));
    }

    /**
     * Caches the image and inserts its key into the list of keys, sorted by
     * azimuth.
     */
    protected synchronized void putImage(RenderKey renderKey, BufferedImage image) {
        this.insertKey(renderKey);
        this.cacheMap.put(renderKey, new SoftReference(image));
    }

    /**
     * Insert the key into the list of keys, sorted by azimuth.
     */
    private synchronized void insertKey(RenderKey renderKey) {
        RenderKey right = (RenderKey) ((SoftReference) this.recentKeys.getFirst()).get();
        if (!(renderKey.getAzimuth() < right.getAzimuth())) {
            ListIterator li = this.recentKeys.listIterator();
            li.next();// so first element can be gotten.
            while (li.hasNext()) {
                right = (RenderKey) ((SoftReference) li.next()).get();
                if (right == null) {
                    li.remove();
                    continue;
                }
                if (right.getAzimuth() > renderKey.getAzimuth()) {
                    li.previous();
                    li.add(new SoftReference(renderKey));
                    return;
                }
            }

            this.recentKeys.add(new SoftReference(renderKey));
        } else {
            this.recentKeys.addFirst(new SoftReference(renderKey));
        }
    }

    /**
     * Assumes not already in map. Finds closest in direction.
     */
    private synchronized RenderKey findNearestKey(RenderKey renderKey) {
        ListIterator li = this.recentKeys.listIterator();
        while (li.hasNext()) {
            RenderKey current = (RenderKey) ((SoftReference) li.next()).get();
            if (current != null) {
                if (this.cacheMap.containsKey(current)) {
                    if (current.getAzimuth() > renderKey.getAzimuth()) {
                        // step back over the current key to reach the one before it
                        li.previous();
                        if (li.hasPrevious()) {
                            RenderKey left = (RenderKey) ((SoftReference) li
                                    .previous()).get();

                            if (left != null
                                    && renderKey.getAzimuth() - left.getAzimuth() < current.getAzimuth()
                                            - renderKey.getAzimuth()) {
                                return left;
                            }
                            return current;
                        }
                        return current;
                    }

                } else {
                    li.remove();
                    continue;
                }
            } else {
                li.remove();
                continue;
            }
        }

        return (RenderKey) ((SoftReference) this.recentKeys.getLast()).get();
    }

    public boolean contains(RenderKey renderKey) {
        return this.cacheMap.containsKey(renderKey);
    }

    /**
     * Returns the image attached to 'key', or, if not cached and findNearest
     * is set, the image of the cached key nearest in direction.
     *
     * @param renderKey
     *            the key to retrieve
     * @param findNearest
     *            flag to turn on the nearest neighbor search. If false, then only
     *            returns still-cached images.
     * @return the image found, or null
     */
    public synchronized BufferedImage getImage(RenderKey renderKey,
            boolean findNearest) {
        if (findNearest && !this.cacheMap.containsKey(renderKey)) {
            return this.getImage(this.findNearestKey(renderKey));
        }
        return this.getImage(renderKey);
    }

    /**
     * Returns the image attached to 'key', or null if not found
     *
     * @param renderKey The key to retrieve
     * @return The image attached to 'key', or null if not found
     */
    public synchronized BufferedImage getImage(RenderKey renderKey) {
        SoftReference sref = (SoftReference) this.cacheMap.get(renderKey);
        if (sref == null) {
            return null;
        }
        if (sref.get() == null) {
            this.cacheMap.remove(renderKey);
        }
        return (BufferedImage) sref.get();
    }

    /**
     * Returns the current image.
     *
     * @return The image.
     */
    protected synchronized BufferedImage getCurrentImage() {
        return this.image;
    }

}
