/*
 * Keeps one ImageCache per key in a static map, held through soft references. A missing or
 * collected entry is replaced by a new empty cache stored under the same key.
 */
package obrolia.image;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This class gets image caches based on compatible {@link ImageCacheKey}s.
 */
public class ImageCacheManager {
    private static Map caches = new HashMap(100);

    public static ImageCache getImageCache(ImageCacheKey icKey) {
        SoftReference sr = (SoftReference) caches.get(icKey);
        ImageCache ic = null;
        if (sr == null || sr.get() == null) {
            ic = new ImageCache();
            caches.put(icKey, new SoftReference(ic));
        } else {
            ic = (ImageCache) sr.get();
        }
        return ic;
    }
}
