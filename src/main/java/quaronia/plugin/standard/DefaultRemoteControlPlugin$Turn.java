/*
 * Base for the two turn actions: a release cancels angular velocity, and each subclass supplies
 * the counter-turn through buildOppositeSet. The opposite set is built lazily on first use by
 * hasOpposite or getOppositeSet and is then kept as an unmodifiable view.
 */
package quaronia.plugin.standard;

import quaronia.plugin.HotKey;
import quaronia.plugin.PluginKeyAction;
import quaronia.plugin.PropulsionDriver;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class DefaultRemoteControlPlugin$Turn extends PluginKeyAction {

	private Set oppositeSet;
	
	public DefaultRemoteControlPlugin$Turn(final HotKey hotKey) {
		super(hotKey);
	}
	
	public void keyRelease() throws Exception {
		((PropulsionDriver)getPlugin().getDriver(PropulsionDriver.DRIVER_KEY)).cancelAngularVelocity();
	}

	public boolean isOpposite() {
		return true;
	}
	
	protected void setOppositeSet(final Set oppositeSet) {
		this.oppositeSet = Collections.unmodifiableSet(oppositeSet);
	}

	/**
	 * Returns true at the first active action found in the opposite set, using the set's equals
	 * and hashCode; an empty active set gives false.
	 */
	public boolean hasOpposite(Set activeKeyActions) {
		if(this.oppositeSet == null) {
			this.buildOppositeSet();
		}
		for(Iterator iterator = activeKeyActions.iterator(); iterator.hasNext();) {
			if(this.oppositeSet.contains(iterator.next())) {
				return true;
			}
		}
		return false;
	}
	
	public Set getOppositeSet() {
		if(oppositeSet == null) {
			this.buildOppositeSet();
		}
		return oppositeSet;
	}
	
	protected abstract void buildOppositeSet();
}
