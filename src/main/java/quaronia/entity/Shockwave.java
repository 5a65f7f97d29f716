package quaronia.entity;

import obrolia.coords.Coords;

/**
 * The interface for an Entity that can generate a shockwave.
 */
public interface Shockwave
{
  public boolean hasShock () ;
  public int getShock (Coords position) ;
  public double getRadius() ;
  public Coords getLocation() ;
}
