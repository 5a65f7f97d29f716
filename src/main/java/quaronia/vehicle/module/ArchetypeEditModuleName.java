/*
 * Property editor holding a String value: setValue casts its argument and notifies listeners, and
 * getAsText returns the same string.
 */
package quaronia.vehicle.module;

import java.beans.PropertyEditorSupport;

public class ArchetypeEditModuleName extends PropertyEditorSupport {
	protected String value = null;
	
	public void setValue(Object object) {
		value = (String)object;
		firePropertyChange();
	}
	
	public Object getValue() {
		return value;
	}
	
	public String getAsText() {
		return value;
	}
}
