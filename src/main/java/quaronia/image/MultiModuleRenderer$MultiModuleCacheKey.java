/*
 * Image cache key for a multi-module renderer at one scale. Two keys are equal when their scales
 * match and their renderers are equal, which for MultiModuleRenderer means the same object.
 */
package quaronia.image;

import obrolia.image.ImageCacheKey;

public class MultiModuleRenderer$MultiModuleCacheKey extends ImageCacheKey
{
    private MultiModuleRenderer renderer;
    private int cachedHash;
    private final MultiModuleRenderer outerRenderer;


    public MultiModuleRenderer$MultiModuleCacheKey(MultiModuleRenderer outerRenderer, MultiModuleRenderer renderer, int scale)
    {
        super(scale);
        this.outerRenderer = outerRenderer;
        this.renderer = renderer;
        // The hash is fixed here from the renderer's hash, which XORs its modules' hashes and so
        // depends on their positions. Moving modules after the key is made leaves this value
        // unchanged. XORing in the scale makes keys for different scales usually differ.
        cachedHash = renderer.hashCode();
        cachedHash ^= scale;
    }


    public MultiModuleRenderer getRenderer()
    {
        return renderer;
    }


    public int hashCode()
    {
        return cachedHash;
    }


    public boolean equals(Object object)
    {
        if (object == this)
            return true;
        if (!(object instanceof MultiModuleRenderer$MultiModuleCacheKey))
            return false;
        MultiModuleRenderer$MultiModuleCacheKey other = (MultiModuleRenderer$MultiModuleCacheKey)object;
        if (getScale() != other.getScale())
            return false;
        return getRenderer().equals(other.getRenderer());
    }
}
