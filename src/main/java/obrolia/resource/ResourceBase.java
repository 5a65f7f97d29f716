/*
 * Keeps the resource ID in a public field and reports every resource as cacheable unless a
 * subclass overrides isCacheable.
 */
package obrolia.resource;

public abstract class ResourceBase implements Resource {

    public String id;

    public void setResourceID(String id) {
        this.id = id;
    }

    public String getResourceID() {
        return id;
    }

    public boolean isCacheable() {
        return true;
    }

    public static int activeListenerCount;
    public static int counter;
    public static int invokeListenerCount;
    public static int dummyCounter;
    public static int getTrashcan;
}
