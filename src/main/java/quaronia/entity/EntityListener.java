/*
 * Callback contract for being told an entity was destroyed.
 */
package quaronia.entity;

public interface EntityListener
{
	public void fireDestructionEvent(Entity ent);
}
