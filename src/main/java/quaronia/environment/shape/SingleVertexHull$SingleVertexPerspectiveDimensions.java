/*
 * Perspective dimensions for a one-point hull: left, right, closest and furthest all collapse to
 * the same point, the hull's center translated through the stored view and recomputed on each
 * call.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public class SingleVertexHull$SingleVertexPerspectiveDimensions
  extends PerspectiveDimensions
{
  private IView view;
  private final SingleVertexHull hull;
  
  public SingleVertexHull$SingleVertexPerspectiveDimensions(SingleVertexHull hull, IView view)
  {
    this.hull = hull;this.view = view;
  }
  
  public Coords getLeft()
  {
    return hull.getCenter(this.view);
  }
  
  public Coords getRight()
  {
    return hull.getCenter(this.view);
  }
  
  public Coords getClosest()
  {
    return hull.getCenter(this.view);
  }
  
  public Coords getFurthest()
  {
    return hull.getCenter(this.view);
  }
}
