/*
 * Holds the same resource ID and scale as ResourceCacheKey but is a distinct type, so the two
 * never compare equal even when their fields match.
 */
package obrolia.image;

public class ResourceImageCacheKey extends ImageCacheKey {

    private     String  resourceID;

    public ResourceImageCacheKey(String resourceID, int scale) {
        super(scale);
        this.resourceID = resourceID;
    }

    public String getResourceID() {
        return resourceID;
    }

    public int hashCode() {
        return resourceID.hashCode() ^ getScale();
    }

    public boolean equals(Object o) {
        // The identity check skips the string comparison when a key is compared with itself.
        if ( this == o )
            return true;
        if ( !(o instanceof ResourceImageCacheKey) )
            return false;

        ResourceImageCacheKey cacheKey = (ResourceImageCacheKey) o;
        return cacheKey.getScale() == getScale() &&
               cacheKey.getResourceID().equals(getResourceID());
    }
}
