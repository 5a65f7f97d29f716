/*
 * Node of a doubly linked chain of scale values. A new node points to itself both ways; link sets
 * the successor and its back pointer and returns it, so a.link(b).link(c) chains a to b to c.
 */
package quaronia.display;

public class Scale {

	private Scale previous;
	private Scale next;
	private int scale;
	
	public Scale(int scale) {
		this.scale = scale;
		this.previous = this;
		this.next = this;
	}
	
	protected Scale link(Scale newNext) {
		this.setNext(newNext);
		newNext.setPrevious(this);
		return newNext;
	}
	
	public int getScale() {
		return this.scale;
	}
	
	protected void setPrevious(Scale newPrevious) {
		this.previous = newPrevious;
	}
	
	protected void setNext(Scale newNext) {
		this.next = newNext;
	}
	
	public Scale getNext() {
		return this.next;
	}
	
	public Scale getPrevious() {
		return this.previous;
	}
	
}
