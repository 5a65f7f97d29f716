/*
 * A shape element owner that gives a vertex's coordinates under a vertex view.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public interface IShapeVertexOwner extends IShapeElementOwner
{
    Coords getCoords(IVertexView view);
}
