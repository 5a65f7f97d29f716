/*
 * Wraps a view together with a vertex key: offset, azimuth and translation all delegate to the
 * wrapped view, and concatenation keeps the key while combining the inner views.
 */
package quaronia.environment.shape;

import quaronia.util.IVertexKey;

import obrolia.coords.Coords;

public class VertexView
  implements IVertexView, IView
{
  private IView view;
  private IVertexKey key;
  
  public VertexView(IView view, IVertexKey key)
  {
    this.view = view;this.key = key;
  }
  
  public Coords getOffset()
  {
    return view.getOffset();
  }
  
  public double getAzimuth()
  {
    return view.getAzimuth();
  }
  
  public IVertexKey getKey()
  {
    return this.key;
  }
  
  public Coords translate(Coords fixed)
  {
    return view.translate(fixed);
  }
  
  public IView concatenate(IView other)
  {
    return new VertexView(view.concatenate(other), key);
  }
  
  public int hashCode()
  {
    // The superclass is Object, so the hash combines instance identity with the key's hash; a null
    // key makes this call throw.
    return super.hashCode() ^ this.key.hashCode();
  }
  
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof VertexView)) {
      return false;
    }
    VertexView other = (VertexView)object;
    
    if ((getKey().equals(other.getKey())) && (super.equals(object))) {
      return true;
    }
    return false;
  }
}
