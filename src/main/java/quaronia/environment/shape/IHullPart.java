/*
 * A part placed on a hull, giving that hull, its location on it and an azimuth.
 */
package quaronia.environment.shape;

import obrolia.coords.Coords;

public interface IHullPart
{
    public Hull getHull();

    public Coords getHullLocation();

    public double getAzimuth();
}
