/*
 * A cache key for cross-hair images that identifies an entry by its icon scale.
 */
package quaronia.image;

import obrolia.image.ImageCacheKey;

public class CrossHairRenderer$CrossHairCacheKey extends ImageCacheKey {

    private final CrossHairRenderer renderer;

    public CrossHairRenderer$CrossHairCacheKey(
          CrossHairRenderer _renderer,
          int iconScale) {

        super(iconScale);

        renderer = _renderer;

    }

    public int hashCode() {

        // Mixes the scale with the class name's hash, so keys with equal scales hash equally, as
        // equals requires.
        return getScale() ^ getClass().getName().hashCode();

    }

    public boolean equals(Object other) {

        if (!(other instanceof CrossHairRenderer$CrossHairCacheKey)) return false;

        CrossHairRenderer$CrossHairCacheKey key = (CrossHairRenderer$CrossHairCacheKey) other;

        // The renderer is not compared, so keys from different cross-hair renderers with the same
        // scale are equal.
        return key.getScale() == getScale();

    }

}
