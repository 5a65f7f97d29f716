/*
 * Declares modules that can be activated and asked whether they are online.
 */
package quaronia.module;

public interface Activatable
{	
	void activate();
	boolean isOnline();
}
