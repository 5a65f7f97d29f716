package obrolia.image;

/**
 * Key used to look up image caches in {@link ImageCacheManager}.
 */
public abstract class ImageCacheKey {

    private int scale;

    public ImageCacheKey(int scale) {
        this.scale = scale;
    }

    public int getScale() {
        return this.scale;
    }
}
