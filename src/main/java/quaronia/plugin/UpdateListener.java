/*
 * Base for a listener whose update() does the work; by default needsRemoval() returns true.
 */
package quaronia.plugin;

public abstract class UpdateListener {
    public boolean needsRemoval() {
        return true;
    }
    
    public abstract void update() throws Exception;
}
