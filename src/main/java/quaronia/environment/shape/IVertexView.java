/*
 * A view that also translates coordinates and carries a vertex key.
 */
package quaronia.environment.shape;

import quaronia.util.IVertexKey;

import obrolia.coords.Coords;

public interface IVertexView extends IView
{
    public Coords translate(Coords coords);

    public IVertexKey getKey();
}
