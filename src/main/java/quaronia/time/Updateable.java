/*
 * Declares a single update call that takes no arguments and returns nothing.
 */
package quaronia.time;

public interface Updateable {
	void update();
}
