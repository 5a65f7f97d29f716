/*
 * Yields the hull's center, translated through the given view, once and then stops: next() clears
 * the view, so hasNext() turns false, and a null view yields nothing.
 */
package quaronia.environment.shape;

import java.util.Iterator;

import obrolia.coords.Coords;

public class SingleVertexHull$SingleVertexIterator
  implements Iterator
{
  private final SingleVertexHull hull;
  public IView view;
  
  public SingleVertexHull$SingleVertexIterator(SingleVertexHull hull, IView view)
  {
    this.hull = hull;
    this.view = view;
  }
  
  public boolean hasNext()
  {
    return this.view != null;
  }
  
  public Object next()
  {
    Coords A = hull.getCenter(this.view);
    this.view = null;
    return A;
  }
  
  public void remove() {}
}
