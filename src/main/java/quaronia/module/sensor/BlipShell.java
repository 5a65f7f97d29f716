/*
 * Registers itself with a blip zone at construction and turns each added blip into a BearingBlip
 * node, with its entity as the origin for bearings. The nodes form a chain read through iterator.
 */
package quaronia.module.sensor;

import quaronia.blip.Blip;
import quaronia.blip.BlipZone;
import quaronia.blip.IBlipEventListener;
import quaronia.entity.Entity;

import java.util.Iterator;

public class BlipShell implements IBlipEventListener {
	private Entity entity;

	private BearingBlip head = null;

	public BlipShell(Entity entity, BlipZone blipZone) {
		this.entity = entity;
		blipZone.addListener(this);
	}

	public Entity getEntity() {
		return this.entity;
	}

	public void fireBlipAddedEvent(Blip blip) {
		BearingBlip bearingBlip = new BearingBlip(this, blip);
		this.appendBearingBlip(bearingBlip);
	}

	protected void appendBearingBlip(BearingBlip bearingBlip) {
		// The first node becomes head; every later one goes right after head, not at the tail.
		// Adding A, B, C gives the order A, C, B.
		if(head == null) {
			this.head = bearingBlip;
			return;
		}
		head.insertAfter(bearingBlip);
	}

	public Iterator iterator() {
		// Built from head as it is at this moment; with no blips yet, hasNext is false at once.
		return new BlipShell$BearingBlipIterator(this, head);
	}
}
