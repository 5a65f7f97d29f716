/*
 * Keeps the blips seen by one shell in a doubly linked chain of nodes, with bearings measured from
 * the shell entity's location to each blip's location. reshuffle walks the chain and swaps blips
 * between adjacent nodes so that larger bearings move toward the tail. Nodes never move during
 * sorting; only the blips they hold are exchanged, so the shell's head node stays the first node
 * of the chain.
 */
package quaronia.module.sensor;

import quaronia.blip.Blip;
import quaronia.blip.IBearingBlip;

import obrolia.coords.Coords;
import obrolia.image.GraphicRenderer;

public class BearingBlip implements IBearingBlip {
	private BearingBlip previous, next;
	private Blip blip;
	private BlipShell shell;

	public BearingBlip(BlipShell shell, Blip blip) {
		this.previous = null;
		this.next = null;
		this.shell = shell;
		this.setBlip(blip);
	}

	protected void setBlip(Blip blip) {
		this.blip = blip;
	}

	protected Blip getBlip() {
		return this.blip;
	}

	public double getBearing() {
		// The value follows whichever blip the node holds now, so it changes after a swap even
		// though the node and its links stay the same.
		return Coords.getTheta(shell.getEntity().getLocation(), getBlip().getLocation());
	}

	/**
	 * Measures from the same observer but to any blip, not to the one this node holds.
	 */
	public double getBearing(Blip blip) {
		return Coords.getTheta(shell.getEntity().getLocation(), blip.getLocation());
	}

	public GraphicRenderer getGraphicRenderer() {
		return this.blip.getGraphicRenderer();
	}

	/**
	 * Recursive: each call goes on to the rest of the chain. For example, with bearings 3 then 1
	 * in nodes A and B, A sees 3 > 1, and B.swapWithPrevious leaves A holding 1 and B holding 3. A
	 * has no predecessor, and B.reshuffle returns at the tail.
	 */
	public void reshuffle() {
		if (this.getNext() == null)
			return;
		if (getBearing() > this.getNext().getBearing()) {
			this.getNext().swapWithPrevious();
			if (this.getPrevious() != null) {
				// A smaller blip has just moved back into this node, so the predecessor re-checks
				// itself against it and then carries on down the chain.
				this.getPrevious().reshuffle();
			}
		}
		this.getNext().reshuffle();
	}

	// Exchanges the blip held by this node with the one held by the previous node.
	protected void swapWithPrevious() {
		// Needs a predecessor, or this throws NullPointerException; reshuffle only calls it on a
		// node reached through getNext, which always has one.
		Blip blip = this.getPrevious().getBlip();
		this.getPrevious().setBlip(this.getBlip());
		this.setBlip(blip);
	}

	/**
	 * Splices the node between this one and its old successor, in both directions. When this node
	 * is the tail, the new node's own next link is left as it was, so pass a node that is not yet
	 * linked.
	 */
	protected void insertAfter(BearingBlip bearingBlip) {
		if (getNext() != null) {
			bearingBlip.setNext(getNext());
			getNext().setPrevious(bearingBlip);
		}
		bearingBlip.setPrevious(this);
		this.setNext(bearingBlip);
	}

	/**
	 * Mirror of insertAfter. It changes no head reference held elsewhere, so inserting before a
	 * shell's head does not make the new node the head.
	 */
	protected void insertBefore(BearingBlip bearingBlip) {
		if (getPrevious() != null) {
			bearingBlip.setPrevious(getPrevious());
			getPrevious().setNext(bearingBlip);
		}
		bearingBlip.setNext(this);
		this.setPrevious(bearingBlip);
	}

	protected void setPrevious(BearingBlip previous) {
		this.previous = previous;
	}

	protected void setNext(BearingBlip next) {
		this.next = next;
	}

	protected BearingBlip getPrevious() {
		return this.previous;
	}

	protected BearingBlip getNext() {
		return this.next;
	}
}
