/*
 * A placement with an offset and azimuth that translates coordinates and chains with another view;
 * it redeclares equals and hashCode.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public interface IView
{
    public Coords getOffset();
    public double getAzimuth();
    public Coords translate(Coords coords);
    public IView concatenate(IView view);

    public int hashCode();
    public boolean equals(final Object other);
}
