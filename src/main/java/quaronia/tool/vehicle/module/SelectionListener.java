/*
 * Callback interface for objects told of selection changes through a plain EventObject.
 */
package quaronia.tool.vehicle.module;

import java.util.EventListener;
import java.util.EventObject;

public interface SelectionListener extends EventListener {
    public void selectionEvent(EventObject event);
}
