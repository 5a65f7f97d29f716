/*
 * Keys an image cache by resource ID and scale percent. SingleImageRenderer builds one per
 * requested scale, so each resource gets a separate cache at each scale.
 */
package obrolia.image;

public class ResourceCacheKey extends ImageCacheKey {

    private     String  resourceID;

    public ResourceCacheKey(String resourceID, int scale)
    {
        super(scale);
        this.resourceID = resourceID;
    }

    public String getResourceID()
    {
        return resourceID;
    }

    /**
     * This matches equals by using scale and resource ID. A null resource ID throws from both.
     */
    public int hashCode()
    {
        return getScale() ^ getResourceID().hashCode();
    }

    public boolean equals(Object obj)
    {
        boolean  rc  = false;

        // A ResourceImageCacheKey with the same fields is not equal, because it is a separate
        // type.
        if ( obj instanceof ResourceCacheKey )
        {
            ResourceCacheKey key = (ResourceCacheKey) obj;
            rc = ((key.getScale() == getScale()) &&
                  (key.getResourceID().equals(getResourceID())));
        }
        return rc;
    }
}
