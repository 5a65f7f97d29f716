/*
 * Bundles the cache, key and image produced by ImageRenderer.render, storing the three values it
 * is built with.
 */
package obrolia.image;

public class RenderLock {

    private ImageCache      imageCache;
    private Object          key;
    private Object          image;

    public RenderLock(ImageCache imageCache, Object key, Object image)
    {
        this.imageCache = imageCache;
        this.key        = key;
        this.image      = image;
    }
}
