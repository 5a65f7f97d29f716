package quaronia.entity;

/**
 * An interface for objects that are notified whenever an Entity's velocity
 * changes.
 */
public interface VelocityChangeObserver
{
  public void fireVelocityChangeEvent (Entity entity) ;
}
