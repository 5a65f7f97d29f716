/*
 * Module group that passes activation on to every controller from controllerIterator and reports
 * itself online only when all of them are; a group with no controllers counts as online.
 */
package quaronia.vehicle.module;

import quaronia.module.Activatable;

import java.util.Iterator;

public class ActivatableGroup extends ModuleGroup implements Activatable {
	public void activate() {
		Iterator it = controllerIterator();
		while(it.hasNext()) {
			Activatable activatable = (Activatable)it.next();
			activatable.activate();
		}
	}
	
	public boolean isOnline() {
		Iterator it = controllerIterator();
		while(it.hasNext()) {
			Activatable activatable = (Activatable)it.next();
			if(!activatable.isOnline())
				return false;
		}
		return true;
	}
}
