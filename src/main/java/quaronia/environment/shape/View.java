/*
 * Rotates a point by the azimuth and then shifts it by the offset; concatenate merges two views by
 * summing their offsets and azimuths.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class View
  implements IView
{
  private Coords offset;
  private double azimuth;
  
  public View(Coords offset, double azimuth)
  {
    this.offset = offset;this.azimuth = azimuth;
  }
  
  public Coords getOffset()
  {
    return this.offset;
  }
  
  public double getAzimuth()
  {
    return this.azimuth;
  }
  
  public Coords translate(Coords fixed)
  {
    fixed = fixed.copy();
    
    fixed.rotateBy(getAzimuth());
    

    fixed.add(this.offset);
    
    return fixed;
  }
  
  public IView concatenate(IView view)
  {
    // The other view's offset is added as is, not rotated by this view's azimuth.
    Coords offset = getOffset().copy();
    offset.add(view.getOffset());
    
    double azimuth = getAzimuth() + view.getAzimuth();
    
    return new View(offset, azimuth);
  }
  
  public int hashCode()
  {
    // The cast truncates the azimuth, so azimuths such as 1.2 and 1.9 hash alike; equals still
    // tells them apart.
    return this.offset.hashCode() ^ (int)this.azimuth;
  }
  
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof View)) {
      return false;
    }
    View view = (View)object;
    
    if ((getAzimuth() == view.getAzimuth()) && (getOffset().equals(view.getOffset()))) {
      return true;
    }
    return false;
  }
}
