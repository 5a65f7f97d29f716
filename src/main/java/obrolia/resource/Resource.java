/*
 * Resource objects carry a settable string ID and a cacheability flag.
 */
package obrolia.resource;

public interface Resource {
    public void setResourceID(String id);
    public String getResourceID();
    public boolean isCacheable();
}
